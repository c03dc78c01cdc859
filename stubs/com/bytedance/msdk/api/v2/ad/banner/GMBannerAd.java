// Stand-in for the ad SDK's banner ad (com.bytedance.msdk): whether it can be shown, and its view.
package com.bytedance.msdk.api.v2.ad.banner;

import android.view.View;

public interface GMBannerAd {
    boolean isReady();

    View getBannerView();
}
