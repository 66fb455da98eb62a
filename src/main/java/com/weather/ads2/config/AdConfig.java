package com.weather.ads2.config;

import java.util.Collections;
import java.util.List;

/**
 * The older ad configuration as the ad service stand-in gives it: it names no ad slot, and the
 * user has not bought the ad-free app ("unpaid").
 */
public class AdConfig {

    /** The names of the configured ad slots: none. */
    public List<String> getAllAdSlots() {
        return Collections.emptyList();
    }

    public boolean isAdFreePurchased() {
        return false;
    }
}
