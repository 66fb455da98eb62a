package com.weather.Weather.analytics.map;

/**
 * The kind of map page a maps summary is for; toString() is what the summary records. The pages
 * of the tree are the radar map and the storms map (no caller shows other kinds or the recorded
 * strings, so these are read from the map screens' names).
 */
public enum MapType {
    RADAR("radar"),
    STORMS("storms");

    private final String name;

    MapType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
