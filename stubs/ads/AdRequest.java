// Plain stand-in for the ad request of the SCAR ads adapter (not available here): c() is its key.
package ads;

public class AdRequest {
  private final String key;

  public AdRequest(String key) {
    this.key = key;
  }

  public String c() {
    return key;
  }
}
