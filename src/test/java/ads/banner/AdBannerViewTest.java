/*
 * Checks under hdpi, density 1.5, that AdBannerView measures to its AdSize in dp when
 * unconstrained, and that with a child it takes the child's height and centres the child.
 */
package ads.banner;

import static org.junit.Assert.assertEquals;

import android.view.View;

import adcore.AdSize;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class AdBannerViewTest {
  @Test
  public void measuresToAdSizeThenCentresItsChild() {
    AdBannerView view = new AdBannerView(RuntimeEnvironment.getApplication());
    view.setAdSize(new AdSize(320, 50));
    int any = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    view.measure(any, any);
    assertEquals(480, view.getMeasuredWidth()); // 320 dp at density 1.5
    // 50 dp at density 1.5.
    assertEquals(75, view.getMeasuredHeight());

    View child = new View(view.getContext());
    view.addView(child, 300, 40);
    view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), any);
    assertEquals(40, view.getMeasuredHeight());
    view.layout(0, 0, 480, 80);
    // (480 - 300) / 2 = 90 from the left edge.
    assertEquals(90, child.getLeft());
    // (80 - 40) / 2 = 20, centred in the laid-out height 80, not the measured 40.
    assertEquals(20, child.getTop());
  }
}
