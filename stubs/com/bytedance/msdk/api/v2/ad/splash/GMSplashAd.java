// Stand-in for the ad SDK's splash ad (com.bytedance.msdk). No network: a load answers on the main
// thread; shown, it is a plain "跳过" (skip) text that ends after 3 s, or at once when tapped.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class GMSplashAd {
    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private GMSplashAdListener mListener;

    public GMSplashAd(Activity activity, String adUnitId) {
        mActivity = activity;
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        mListener = listener;
    }

    public void loadAd(GMSplashAdLoadCallback callback) {
        // A load always succeeds here, while the SDK can also report onSplashAdLoadFail or
        // onAdLoadTimeout.
        mHandler.post(callback::onSplashAdLoadSuccess);
    }

    /** No ad network was asked, so there is nothing to list. */
    public List<Object> getAdLoadInfoList() {
        return Collections.emptyList();
    }

    public void showAd(ViewGroup container) {
        TextView skip = new TextView(mActivity);
        skip.setText("跳过");
        Runnable dismiss = () -> mListener.onAdDismiss();
        skip.setOnClickListener(v -> {
            mHandler.removeCallbacks(dismiss);
            mListener.onAdSkip();
        });
        container.addView(skip);
        mListener.onAdShow();
        mHandler.postDelayed(dismiss, 3000);
    }
}
