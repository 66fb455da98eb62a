package com.weather.Weather.dfpp.ads;

import com.weather.dal.locations.TwcLocation;

import javax.annotation.Nonnull;

/**
 * One ad call: the location and slot to target, and the cache buster drawn when the call is made
 * (a refresh builds a new AdCallData, so it gets a new one).
 */
public final class AdCallData {
    public final TwcLocation location;
    public final String slotName;
    @Nonnull public final String random;

    public AdCallData(TwcLocation location, String slotName) {
        this.location = location;
        this.slotName = slotName;
        this.random = MacroValueUtils.getRandomString();
    }

    @Override
    public String toString() {
        return "AdCallData:{ location=" + (location == null ? null : location.getKey()) + ", slotName=" + slotName + ", random=" + random + "}";
    }
}
