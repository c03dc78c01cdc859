/*
 * Starts native feed ad loads and guards each with a timer on the main looper. loadAd sets
 * mLoading and schedules mTimeout before asking the SDK, whose result goes straight to the
 * screen's callback; the screen then calls onLoadFinished, or stopTimeout and hideLoading, to end
 * the wait. bindAd and addAd both append to mAds, which only clearAds empties.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads native feed ads through the ad SDK and hands the result to the screen's callback. While a
 * load is running a timeout waits; if the screen has not ended the loading by then, the callback
 * gets a timeout failure. The screen keeps the ads it shows here.
 */
public class FeedAdManager {
    private static final String TAG = "FeedAdManager";
    private static final long LOAD_TIMEOUT_MS = 10_000;

    private final Activity mActivity;
    private final GMNativeAdLoadCallback mCallback;
    /**
     * Bound to the main looper, so onTimeout, and the timeout failure it sends to the callback,
     * run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<GMNativeAd> mAds = new ArrayList<>();
    /**
     * Set by loadAd, cleared by hideLoading or onTimeout; onTimeout reports a failure only while
     * it is true.
     */
    private boolean mLoading;

    /**
     * One Runnable kept in a field, so removeCallbacks in stopTimeout matches what postDelayed
     * scheduled.
     */
    private final Runnable mTimeout = this::onTimeout;

    public FeedAdManager(Activity activity, GMNativeAdLoadCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * @param count     how many ads to ask for
     * @param styleType 1: template (express) ads, 2: self-rendered ads
     */
    public void loadAd(String adUnitId, int count, int styleType) {
        mLoading = true;
        // A second loadAd posts the same Runnable again; stopTimeout removes every pending post of
        // it at once.
        mHandler.postDelayed(mTimeout, LOAD_TIMEOUT_MS);
        GMAdSlotNative slot = new GMAdSlotNative.Builder().setAdStyleType(styleType).setAdCount(count).build();
        new GMUnifiedNativeAd(mActivity, adUnitId).loadAd(slot, mCallback);
    }

    private void onTimeout() {
        if (mLoading) {
            mLoading = false;
            mCallback.onAdLoadedFail(new AdError(-1, "load timeout"));
        }
    }

    public void stopTimeout() {
        mHandler.removeCallbacks(mTimeout);
    }

    public void hideLoading() {
        mLoading = false;
    }

    /** Ends the load, whatever its result: no timeout follows. */
    public void onLoadFinished() {
        stopTimeout();
        hideLoading();
    }

    /** Keeps an ad the screen has received. */
    public void bindAd(GMNativeAd ad) {
        mAds.add(ad);
        Log.d(TAG, "ads kept: " + mAds.size());
    }

    public void addAd(GMNativeAd ad) {
        bindAd(ad);
    }

    public void clearAds() {
        mAds.clear();
    }
}
