// Stand-in for the ad SDK's native ad (com.bytedance.msdk). A plain local ad that never uses the
// network: a template (express) ad renders into a plain text view; a self-rendered ad comes in the
// large-image mode (3) with no image, icon or app details, so the app fills its own layout with it.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.GMAdDislike;
import com.bytedance.msdk.api.v2.GMDislikeCallback;

import java.util.Arrays;
import java.util.List;

public class GMNativeAd {
    private final Context mContext;
    private final boolean mExpress;
    private GMNativeAdListener mListener;
    private View mExpressView;

    public GMNativeAd(Context context, boolean express) {
        mContext = context;
        mExpress = express;
    }

    public boolean isExpressAd() {
        return mExpress;
    }

    public boolean isReady() {
        return true;
    }

    public int getAdImageMode() {
        return 3;
    }

    /** 3: opens a page ("查看详情"). */
    public int getInteractionType() {
        return 3;
    }

    public String getTitle() {
        return "示例广告";
    }

    public String getDescription() {
        return "本地占位广告，不联网";
    }

    public String getSource() {
        return null;
    }

    public String getActionText() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public List<String> getImageList() {
        return null;
    }

    public GMNativeAdAppInfo getNativeAdAppInfo() {
        return null;
    }

    /** A self-rendered layout has its own dislike button; the plain express view has none. */
    public boolean hasDislike() {
        return !mExpress;
    }

    public GMAdDislike getDislikeDialog(Activity activity) {
        return new GMAdDislike(activity);
    }

    /** The plain express view offers no dislike, so this callback is never called. */
    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
    }

    public void setNativeAdListener(GMNativeAdListener listener) {
        mListener = listener;
    }

    /** The stand-in ads carry no video, so the video listener is never called. */
    public void setVideoListener(GMVideoListener listener) {
    }

    public void registerView(Activity activity, ViewGroup container, List<View> clickViews,
                             List<View> creativeViews, GMViewBinder binder) {
        for (List<View> views : Arrays.asList(clickViews, creativeViews)) {
            for (View v : views) {
                if (v != null) v.setOnClickListener(x -> mListener.onAdClick());
            }
        }
        reportShowWhenAttached(container);
    }

    /** Builds the plain express view and reports the render on the main thread. */
    public void render() {
        TextView view = new TextView(mContext);
        view.setText(getTitle() + "\n" + getDescription());
        view.setOnClickListener(x -> mListener.onAdClick());
        reportShowWhenAttached(view);
        mExpressView = view;
        new Handler(Looper.getMainLooper()).post(
                () -> { if (mListener != null) ((GMNativeExpressAdListener) mListener).onRenderSuccess(-1f, -2f); });
    }

    public View getExpressView() {
        return mExpressView;
    }

    public void resume() {
    }

    /** Lets go of the listener and the express view. */
    public void destroy() {
        mListener = null;
        mExpressView = null;
    }

    private void reportShowWhenAttached(View view) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                mListener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
