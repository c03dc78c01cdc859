// Plain stand-in for the config of the SCAR ads adapter (not available here); it holds nothing.
package com.unity3d.scar.adapter.common;

public class d_2 {}
