/*
 * Calls the adapter's c with an interstitial request and d with a rewarded one, then checks that b
 * stays empty until the main looper is idled and afterwards holds an InterstitialLoader under
 * inter-1 and a RewardedLoader under reward-1.
 */
package app.ads.scar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import ads.AdRequest;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.f_2;
import com.unity3d.scar.adapter.common.g_2;
import loaders.InterstitialLoader;
import loaders.RewardedLoader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScarAdsAdapterTest {
  @Test
  public void keepsEachLoadedAdUnderItsRequestKey() {
    ScarAdsAdapter adapter = new ScarAdsAdapter(new d_2());
    Context context = RuntimeEnvironment.getApplication();
    adapter.c(context, new AdRequest("inter-1"), new g_2() {});
    adapter.d(context, new AdRequest("reward-1"), new f_2() {});
    assertTrue(adapter.b.isEmpty()); // loads start on the main thread, not yet run
    // Runs every task already posted to the main looper, after which the loaders are in b.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(adapter.b.get("inter-1") instanceof InterstitialLoader);
    assertTrue(adapter.b.get("reward-1") instanceof RewardedLoader);
  }
}
