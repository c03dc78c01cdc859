// Stand-in for the ad SDK's reward of a rewarded ad (com.bytedance.msdk).
package com.bytedance.msdk.api.reward;

public class RewardItem {
    private final boolean mVerified;
    private final float mAmount;
    private final String mName;

    public RewardItem(boolean verified, float amount, String name) {
        mVerified = verified;
        mAmount = amount;
        mName = name;
    }

    public boolean rewardVerify() {
        return mVerified;
    }

    public float getAmount() {
        return mAmount;
    }

    public String getRewardName() {
        return mName;
    }
}
