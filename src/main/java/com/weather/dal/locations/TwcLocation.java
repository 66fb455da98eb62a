package com.weather.dal.locations;

import com.weather.dal2.locations.SavedLocation;

import java.io.Serializable;

/**
 * A place of the older screens (the follow-me location or one of the user's list), as it was when
 * the snapshot that gave it was taken. Serializable, so that screens keep it in their saved state
 * and intents.
 */
public final class TwcLocation implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String key;
    private final String name;
    private final double lat;
    private final double lng;
    private final long lastUpdatedTime;

    TwcLocation(SavedLocation location) {
        key = location.getPlaceId();
        name = location.getDisplayName();
        lat = location.getLat();
        lng = location.getLng();
        lastUpdatedTime = location.getRefreshedTime();
    }

    /** The place id: two TwcLocations of the same place are equal. */
    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    long getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TwcLocation && key.equals(((TwcLocation) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "TwcLocation{" + key + ", " + name + ", " + lat + ',' + lng + '}';
    }
}
