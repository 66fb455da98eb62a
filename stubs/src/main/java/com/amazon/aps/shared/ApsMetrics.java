// Stand-in for the Amazon APS SDK's ApsMetrics (not served): custom metric events go nowhere.
package com.amazon.aps.shared;

public final class ApsMetrics {
    private ApsMetrics() {}

    public static void customEvent(String eventName, String eventValue, Object extra) {
    }
}
