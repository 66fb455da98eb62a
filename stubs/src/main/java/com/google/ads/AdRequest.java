/*
 * Stand-in for the ad request of the old Google AdMob SDK (com.google.ads, GoogleAdMobAdsSdk 6.x,
 * which no registry serves): it keeps the targeting extras the app sets.
 */
package com.google.ads;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    public enum ErrorCode { INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR }

    private Map<String, Object> extras = new HashMap<>();

    public AdRequest setExtras(Map<String, Object> extras) {
        this.extras = extras == null ? new HashMap<String, Object>() : new HashMap<>(extras);
        return this;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }
}
