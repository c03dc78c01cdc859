/*
 * Hosts one banner child and sizes itself from it. onMeasure takes the first child's measured
 * size, or, when there is no visible child, the pixel size of the ad size held by the delegate.
 * onLayout then centers that child in the view's bounds. Listener, size and unit id are not stored
 * in the view: each getter and setter forwards to adDelegate, so that object holds the shared
 * state.
 */
package ads.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adcore.AdListener;
import adcore.AdSize;

import com.google.android.gms.internal.ads.b0_2;
import com.google.android.gms.internal.ads.eg;
import com.google.android.gms.internal.ads.lp;

@eg
public final class AdBannerView extends ViewGroup {
    /**
     * Holds the listener, ad size and ad unit id for this view; it is created with the view and
     * never replaced.
     */
    private b0_2 adDelegate = new b0_2();

    public final AdListener getAdListener() {
        return adDelegate.b();
    }

    public final AdSize getAdSize() {
        return adDelegate.c();
    }

    public final String getAdUnitId() {
        return adDelegate.e();
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View child = this.getChildAt(0);
        // Gone children are neither laid out nor measured.
        if(child != null && child.getVisibility() != View.GONE) {
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Centers in the view's own width: for a width of 400 and a child 320 wide, childLeft
            // = (400 - 320) / 2 = 40. A child wider than the view gets a negative left edge.
            int childLeft = (right - left - childWidth) / 2;
            int childTop = (bottom - top - childHeight) / 2;
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        }

    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        View child = this.getChildAt(0);
        int height;
        // Only child 0 is considered; any further children are never measured here.
        if(child != null && child.getVisibility() != View.GONE) {
            this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = child.getMeasuredWidth();
            height = child.getMeasuredHeight();
        } else {
            AdSize adSize = null;
            try {
                adSize = this.getAdSize();
            } catch (NullPointerException e) {
                lp.c("Unable to retrieve ad size.", e);
            }

            if(adSize != null) {
                Context context = this.getContext();
                width = adSize.getWidthInPixels(context);
                height = adSize.getHeightInPixels(context);
            } else {
                // width is already 0 from its declaration, so with no child and no ad size the
                // view asks for 0 by 0 before the minimums below.
                height = 0;
            }
        }

        width = Math.max(width, this.getSuggestedMinimumWidth());
        height = Math.max(height, this.getSuggestedMinimumHeight());
        // resolveSize clamps the wanted size to the parent's spec, e.g. a wanted width of 320
        // under AT_MOST 300 becomes 300.
        this.setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    public final void setAdListener(AdListener listener) {
        this.adDelegate.m(listener);
    }

    public final void setAdSize(AdSize adSize) {
        this.adDelegate.n(adSize);
    }

    public final void setAdUnitId(String adUnitId) {
        this.adDelegate.o(adUnitId);
    }

    protected AdBannerView(Context context) {
        super(context);
    }
}
