// Plain stand-in for the rewarded loader of the SCAR ads adapter (not available here): a load
// reports loaded at once; no ad is fetched.
package loaders;

import android.content.Context;

import ads.AdLoadListener;
import ads.AdRequest;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.f_2;

public class RewardedLoader {
  public RewardedLoader(Context context, String signal, AdRequest request, d_2 config, f_2 listener) {}

  public void a(AdLoadListener listener) {
    listener.onAdLoaded();
  }
}
