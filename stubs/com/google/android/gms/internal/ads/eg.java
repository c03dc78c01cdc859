// Plain stand-in for an internal marker annotation of the ads SDK (not available here).
package com.google.android.gms.internal.ads;

public @interface eg {}
