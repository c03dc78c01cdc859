// Plain stand-in for the signals storage of the SCAR ads adapter (not available here): no
// signals are collected, so there is none for any key.
package signals;

public class SignalFactory {
  public String b(String key) {
    return null;
  }
}
