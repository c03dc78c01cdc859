// Stand-in for the ad SDK's rewarded ad (com.bytedance.msdk). No network: a load answers on the main
// thread. Shown, it is a plain dialog that plays for 5 s, then reports its reward and closes; backing
// out earlier skips it without a reward. One load plays once.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.bytedance.msdk.api.reward.RewardItem;

public class GMRewardAd {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private GMRewardedAdListener mListener;
    private boolean mReady;

    public GMRewardAd(Activity activity, String adUnitId) {
    }

    public void loadAd(GMRewardedAdLoadCallback callback) {
        mHandler.post(() -> {
            mReady = true;
            callback.onRewardVideoAdLoad();
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        mListener = listener;
    }

    public void showRewardAd(Activity activity) {
        mReady = false;
        Dialog dialog = new Dialog(activity);
        TextView view = new TextView(activity);
        view.setText("激励广告（本地占位，不联网）");
        view.setOnClickListener(v -> mListener.onRewardClick());
        dialog.setContentView(view);
        Runnable end = () -> {
            // Every full play gets the same fixed reward here, unlike the SDK, which reports the
            // reward set for the ad unit.
            mListener.onRewardVerify(new RewardItem(true, 1, "奖励"));
            dialog.dismiss();
        };
        dialog.setOnCancelListener(d -> {
            mHandler.removeCallbacks(end);
            mListener.onSkippedVideo();
        });
        dialog.setOnDismissListener(d -> mListener.onRewardedAdClosed());
        dialog.show();
        mListener.onRewardedAdShow();
        mHandler.postDelayed(end, 5000);
    }
}
