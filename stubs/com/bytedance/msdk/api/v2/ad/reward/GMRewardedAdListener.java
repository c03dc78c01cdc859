// Stand-in for the ad SDK's rewarded ad listener (com.bytedance.msdk).
package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.reward.RewardItem;

public interface GMRewardedAdListener {
    void onRewardedAdShow();

    void onRewardClick();

    void onRewardVerify(RewardItem rewardItem);

    /** Closed by the user before the end: no reward. */
    void onSkippedVideo();

    void onRewardedAdClosed();
}
