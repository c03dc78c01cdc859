// Stand-in for the device-identifier SDK's id supplier (com.bun.miitmdid).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
