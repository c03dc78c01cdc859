// Plain stand-in for the rewarded-ad listener of the SCAR ads adapter (not available here).
package com.unity3d.scar.adapter.common;

public interface f_2 {}
