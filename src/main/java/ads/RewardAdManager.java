/*
 * Loads a rewarded ad on demand and plays it as soon as it is ready, turning the SDK's load and
 * show callbacks into calls on the screen's DialogListener. getInstance keeps one static manager
 * tied to the last activity asked for; show stores the listener, creates a fresh ad for the fixed
 * unit and loads it, and the load callback calls showAd, which attaches the show listener and
 * plays the ad.
 */
package ads;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;

import callback.DialogListener;

/**
 * Plays a rewarded ad for a screen and reports it through a DialogListener: onShow when it shows,
 * onClick on a tap, onConfirm when the reward is granted, onReject when no ad could be loaded or the
 * reward was refused, onDismiss when the user skipped it, and onClose when it closed.
 */
public class RewardAdManager {
    private static final String TAG = "RewardAdManager";
    private static final String AD_UNIT_ID = "YOUR_REWARD_AD_UNIT_ID";
    /**
     * Static, so it holds on to its activity until getInstance is asked for a different one.
     */
    private static RewardAdManager sInstance;

    private final Activity mActivity;
    private GMRewardAd mRewardAd;
    /**
     * Replaced by each show call; the callbacks read this field when they fire, so they report to
     * the latest listener, not necessarily the one whose show started their ad.
     */
    private DialogListener mListener;

    private RewardAdManager(Activity activity) {
        mActivity = activity;
    }

    /** One manager per screen: asking from another screen replaces it. */
    public static RewardAdManager getInstance(Activity activity) {
        // Compared by identity: the same activity gets the same manager, any other activity a new
        // one.
        if (sInstance == null || sInstance.mActivity != activity) {
            sInstance = new RewardAdManager(activity);
        }
        return sInstance;
    }

    /** Loads a rewarded ad and plays it as soon as it has loaded. */
    public void show(DialogListener listener) {
        mListener = listener;
        mRewardAd = new GMRewardAd(mActivity, AD_UNIT_ID);
        mRewardAd.loadAd(new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                showAd();
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                Log.e(TAG, "load reward ad error : " + adError.code + ", " + adError.message);
                mListener.onReject();
            }
        });
    }

    /** Plays the loaded ad; an ad that is missing or already played is not shown. */
    public void showAd() {
        // This return makes no listener call, so the screen hears nothing when the ad is not
        // ready.
        if (mRewardAd == null || !mRewardAd.isReady()) {
            Log.e(TAG, "请先加载广告");
            return;
        }
        mRewardAd.setRewardAdListener(new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                mListener.onShow();
            }

            @Override
            public void onRewardClick() {
                mListener.onClick();
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                Log.d(TAG, "reward: " + rewardItem.getAmount() + " " + rewardItem.getRewardName());
                // Only rewardVerify decides between onConfirm and onReject; amount and name are
                // just logged.
                if (rewardItem.rewardVerify()) {
                    mListener.onConfirm();
                } else {
                    mListener.onReject();
                }
            }

            @Override
            public void onSkippedVideo() {
                mListener.onDismiss();
            }

            @Override
            public void onRewardedAdClosed() {
                mListener.onClose();
            }
        });
        mRewardAd.showRewardAd(mActivity);
    }
}
