// Plain stand-in for the load listener of the SCAR ads adapter (not available here).
package ads;

public interface AdLoadListener {
  void onAdLoaded();
}
