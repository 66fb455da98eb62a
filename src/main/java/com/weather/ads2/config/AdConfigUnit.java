package com.weather.ads2.config;

/**
 * One ad slot's entry of the older ad configuration.
 */
public class AdConfigUnit {

    private final AdSlot adSlot;

    public AdConfigUnit(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public AdSlot getAdSlot() {
        return adSlot;
    }
}
