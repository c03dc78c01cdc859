// Plain stand-in for the thread helper of the SCAR ads adapter (not available here): runs a
// Runnable on the main thread.
package com.unity3d.scar.adapter.common;

import android.os.Handler;
import android.os.Looper;

public final class j_2 {
  private j_2() {}

  public static void a(Runnable runnable) {
    new Handler(Looper.getMainLooper()).post(runnable);
  }
}
