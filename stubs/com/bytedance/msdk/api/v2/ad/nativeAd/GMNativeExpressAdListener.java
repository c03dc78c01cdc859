// Stand-in for the ad SDK's template (express) ad listener (com.bytedance.msdk): adds the render result.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.view.View;

public interface GMNativeExpressAdListener extends GMNativeAdListener {
    void onRenderFail(View view, String msg, int code);

    /** -1 by -2 means the view sizes itself (match parent by wrap content). */
    void onRenderSuccess(float width, float height);
}
