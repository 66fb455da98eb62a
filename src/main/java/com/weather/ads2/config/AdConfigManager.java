package com.weather.ads2.config;

/**
 * Holds the older ad configuration (an ad service stand-in: no ad is served). It configures no
 * slot, so a slot look-up fails with AdSlotNotFoundException.
 */
public final class AdConfigManager {

    public static final AdConfigManager INSTANCE = new AdConfigManager();

    private final AdConfig adConfig = new AdConfig();

    private AdConfigManager() {
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public AdConfigUnit getAdConfigUnit(String adSlotName) throws AdSlotNotFoundException {
        throw new AdSlotNotFoundException(adSlotName);
    }
}
