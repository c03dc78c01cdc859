/*
 * Keeps a screen's splash ad and replaces it when showing fails. handleShowFail creates a new ad
 * for the given unit, attaches the screen's listener and starts the load with the screen's
 * callback, so both the load result and later show events go back to the screen, which may then
 * call handleLoadSuccess to log the ad's load infos.
 */
package ad;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

/**
 * Holds a screen's splash ad. The load result goes to the screen's callback, the show events to its
 * listener. When a show fails, a fresh splash ad is loaded for the given unit.
 */
public class SplashAdManager {
    private static final String TAG = "SplashAdManager";

    private final Activity mActivity;
    private final GMSplashAdLoadCallback mLoadCallback;
    private final GMSplashAdListener mAdListener;
    /**
     * Assigned only in handleShowFail, each call replacing the previous ad; handleLoadSuccess
     * reads it, so it expects that call to have run.
     */
    private GMSplashAd mSplashAd;

    /**
     * @param forceLoadBottom asks for the fallback ad source only; the ad SDK here has a single
     *                        source, so it changes nothing
     */
    public SplashAdManager(Activity activity, boolean forceLoadBottom, GMSplashAdLoadCallback loadCallback,
                           GMSplashAdListener adListener) {
        mActivity = activity;
        mLoadCallback = loadCallback;
        mAdListener = adListener;
    }

    /** The splash ad, or null before one is loaded. */
    public GMSplashAd getSplashAd() {
        return mSplashAd;
    }

    public void handleLoadSuccess() {
        Log.d(TAG, "ad load infos: " + mSplashAd.getAdLoadInfoList());
    }

    public void handleShowFail(String adUnitId) {
        Log.e(TAG, "splash show failed, loading again: " + adUnitId);
        mSplashAd = new GMSplashAd(mActivity, adUnitId);
        mSplashAd.setAdSplashListener(mAdListener);
        mSplashAd.loadAd(mLoadCallback);
    }
}
