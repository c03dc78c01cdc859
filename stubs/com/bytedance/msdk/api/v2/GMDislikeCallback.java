// Stand-in for the ad SDK's dislike callback (com.bytedance.msdk): what the user did with the dislike choice.
package com.bytedance.msdk.api.v2;

public interface GMDislikeCallback {
    void onSelected(int position, String value);

    void onCancel();

    void onRefuse();

    void onShow();
}
