// Stand-in for the ad SDK's AdError (com.bytedance.msdk): an error code and its message.
package com.bytedance.msdk.api;

public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
