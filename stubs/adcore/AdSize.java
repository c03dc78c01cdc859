// Stands in for the renamed ad size of the ads SDK that ads.banner.AdBannerView was cut from:
// a size in dp, given in pixels for a context's display.
package adcore;

import android.content.Context;

public final class AdSize {
  private final int width;
  private final int height;

  public AdSize(int widthDp, int heightDp) {
    width = widthDp;
    height = heightDp;
  }

  public int getWidthInPixels(Context context) {
    return Math.round(width * context.getResources().getDisplayMetrics().density);
  }

  public int getHeightInPixels(Context context) {
    return Math.round(height * context.getResources().getDisplayMetrics().density);
  }
}
