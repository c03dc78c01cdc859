// Plain stand-in for the signals collector of the SCAR ads adapter (not available here): it
// collects nothing.
package com.unity3d.scar.adapter.v1950.signals;

import signals.SignalFactory;

public class c_2 {
  public c_2(SignalFactory signalFactory) {}
}
