// Plain stand-in for the internal logger of the ads SDK (not available here): writes to logcat.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class lp {
  private lp() {}

  public static void c(String message, Throwable error) {
    Log.e("Ads", message, error);
  }
}
