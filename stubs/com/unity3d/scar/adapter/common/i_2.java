// Plain stand-in for the base of the SCAR ads adapter (not available here), with the fields
// app.ads.scar.ScarAdsAdapter uses: a (signals collector), b (loaded ads by request key),
// d (the config).
package com.unity3d.scar.adapter.common;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ads.AdRequest;
import com.unity3d.scar.adapter.v1950.signals.c_2;

public abstract class i_2 {
  protected c_2 a;
  public final Map<String, Object> b = new HashMap<>();
  protected d_2 d;

  public i_2(d_2 config) {
    d = config;
  }

  /** Loads an interstitial ad. */
  public abstract void c(Context context, AdRequest adRequest, g_2 listener);

  /** Loads a rewarded ad. */
  public abstract void d(Context context, AdRequest adRequest, f_2 listener);
}
