// Stands in for a renamed utility of the animation library (Lottie): the default scale factor
// that parsed values are multiplied by (dp to pixels).
package utils;

import android.content.res.Resources;

public final class ValueFactories {
  private ValueFactories() {}

  public static float defaultFactory() {
    return Resources.getSystem().getDisplayMetrics().density;
  }
}
