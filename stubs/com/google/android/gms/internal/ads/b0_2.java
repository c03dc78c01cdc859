// Plain stand-in for an internal of the ads SDK (not available here): the banner delegate that
// keeps the listener, size and unit id of ads.banner.AdBannerView. It loads no ad.
package com.google.android.gms.internal.ads;

import adcore.AdListener;
import adcore.AdSize;

public class b0_2 {
  private AdListener listener;
  private AdSize size;
  private String unitId;

  public AdListener b() { return listener; }
  public AdSize c() { return size; }
  public String e() { return unitId; }
  public void m(AdListener listener) { this.listener = listener; }
  public void n(AdSize size) { this.size = size; }
  public void o(String unitId) { this.unitId = unitId; }
}
