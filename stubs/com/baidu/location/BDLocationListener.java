// Stand-in for the Baidu Location SDK's BDLocationListener (com.baidu.location): receives LocationClient fixes.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);

    /**
     * Newer SDKs added this; the older code generation doesn't implement it, so it has a body here
     * (the one Java 8 form in the stubs). The stand-in never calls it.
     */
    default void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }
}
