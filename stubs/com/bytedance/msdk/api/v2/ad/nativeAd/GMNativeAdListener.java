// Stand-in for the ad SDK's native ad listener (com.bytedance.msdk).
package com.bytedance.msdk.api.v2.ad.nativeAd;

public interface GMNativeAdListener {
    void onAdClick();

    void onAdShow();
}
