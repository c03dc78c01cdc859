// Stand-in for the ad SDK's dislike dialog (com.bytedance.msdk): a plain list of reasons; picking one
// or cancelling is reported to the callback.
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.app.AlertDialog;

public class GMAdDislike {
    private static final String[] REASONS = {"不感兴趣"};
    private final Activity mActivity;
    private GMDislikeCallback mCallback;

    public GMAdDislike(Activity activity) {
        mActivity = activity;
    }

    public void setDislikeCallback(GMDislikeCallback callback) {
        mCallback = callback;
    }

    public void showDislikeDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mActivity)
                .setItems(REASONS, (d, which) -> mCallback.onSelected(which, REASONS[which]))
                .setOnCancelListener(d -> mCallback.onCancel())
                .create();
        dialog.setOnShowListener(d -> mCallback.onShow());
        dialog.show();
    }
}
