/*
 * Sends supply-feature events to the web view manager, turning an event type string into a fixed
 * JSON payload that is sent along with the demand ids.
 */
package com.taboola.android.utils;

import com.taboola.android.tblweb.TBLWebViewManager;

public class TBLDemandSupplyFeatureHandler {

    /**
     * The %s is filled with the raw error text, so "timeout" becomes {"t":"Mobile err",
     * "em":"timeout"}; quotes in that text are not escaped.
     */
    private static final String DEMAND_SUPPLY_FEATURE_EVENT_VALUE = "{\"t\":\"Mobile err\", \"em\":\"%s\"}";
    private static final String SUPPLY_FEATURE_EVENT_MOBILE_META_SDK_REQUEST_AD_VALUE = "{\"t\":\"Mobile sdk request ad\"}";

    private static final String TAG = "TBLDemandSupplyFeatureHandler";

    public void sendSupplyFeatureEvent(TBLWebViewManager tblWebViewManager, String supplyFeatureEventType, String supplyFeatureEventErrorValue, String demandIds) {
        if (tblWebViewManager == null) {
            TBLLogger.e(TAG, "sendSupplyFeature: tblWebViewManager is null");
            return;
        }

        // A null event type throws NullPointerException here, because a switch on a String calls
        // hashCode; unknown types are only logged.
        switch (supplyFeatureEventType) {
            case "error":
                // value is a JSON object carrying the error message
                String supplyFeatureErrMessage = String.format(DEMAND_SUPPLY_FEATURE_EVENT_VALUE, supplyFeatureEventErrorValue);
                tblWebViewManager.sendSupplyFeatureEvent(supplyFeatureErrMessage, demandIds);
                break;
            case "meta_sdk_request":
                tblWebViewManager.sendSupplyFeatureEvent(SUPPLY_FEATURE_EVENT_MOBILE_META_SDK_REQUEST_AD_VALUE, demandIds);
                break;
            default:
                TBLLogger.e(TAG, "sendSupplyFeatureEvent: unknown supplyFeatureEventType: " + supplyFeatureEventType);
                break;
        }
    }
}
