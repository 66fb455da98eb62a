package com.weather.ads2.config;

/**
 * The ad configuration names no slot of the given name.
 */
public class AdSlotNotFoundException extends Exception {

    public AdSlotNotFoundException(String adSlotName) {
        super("ad slot not found: " + adSlotName);
    }
}
