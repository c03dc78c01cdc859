// Stand-in for the sign-in/share SDK's entry point (com.umeng.socialize). Sign-in is not available
// here: every request says so through the listener's onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** The action code of a profile (sign-in) request. */
    public static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** No sign-in screen is ever started, so no result is awaited. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        // Fails at once inside the call, with no onStart, unlike the SDK's sign-in flow.
        listener.onError(platform, ACTION_GET_PROFILE, new UnsupportedOperationException("sign-in is not available here"));
    }
}
