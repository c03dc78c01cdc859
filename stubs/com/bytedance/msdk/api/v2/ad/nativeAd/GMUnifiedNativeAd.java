// Stand-in for the ad SDK's native ad loader (com.bytedance.msdk). No network: a load answers on the
// main thread with as many plain stand-in ads as the request asks for, of the requested style.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd {
    private final Context mContext;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        mContext = context;
    }

    /**
     * The unit id is ignored and onAdLoadedFail never fires, unlike the SDK.
     */
    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            List<GMNativeAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) {
                ads.add(new GMNativeAd(mContext, slot.getAdStyleType() == 1));
            }
            callback.onAdLoaded(ads);
        });
    }
}
