/*
 * Gives the screen one place to report banner events: onBannerLoaded, onBannerLoadFailed and
 * onBannerShown each write one debug line under the same tag and change nothing else, and getAd
 * returns mBannerAd as it stands, so callers must expect whatever value that field holds.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;

/**
 * Holds the screen's banner ad and hears from the screen when it loaded, failed or was shown.
 * Nothing in the app asks it to load a banner, so it holds none and the given callbacks stay unused.
 */
public class BannerAdManager {
    private static final String TAG = "BannerAdManager";

    private GMBannerAd mBannerAd;

    public BannerAdManager(Activity activity, GMBannerAdLoadCallback loadCallback, GMBannerAdListener adListener) {
    }

    /** The banner ad, or null when none is held. */
    public GMBannerAd getAd() {
        return mBannerAd;
    }

    public void onBannerLoaded() {
        Log.d(TAG, "banner loaded");
    }

    public void onBannerLoadFailed() {
        Log.d(TAG, "banner load failed");
    }

    public void onBannerShown() {
        Log.d(TAG, "banner shown");
    }
}
