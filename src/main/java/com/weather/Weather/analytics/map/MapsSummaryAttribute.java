package com.weather.Weather.analytics.map;

import com.weather.Weather.analytics.Attribute;

/**
 * Attribute names of the maps summary event: what the user did on a map page. The style-viewed
 * ones are one per base map style (LocalyticsMapAttributesProvider picks them by the style's id).
 */
public enum MapsSummaryAttribute implements Attribute {
    ALERT_FLOOD_CLICKED("alert flood clicked"),
    ALERT_MARINE_CLICKED("alert marine clicked"),
    ALERT_OTHER_CLICKED("alert other clicked"),
    ALERT_SEVERE_STORM_CLICKED("alert severe storm clicked"),
    ALERT_WINTER_CLICKED("alert winter clicked"),
    MAP_TYPE("map type"),
    ROADS_ABOVE_WEATHER_VIEWED("roads above weather viewed"),
    ROADS_BELOW_WEATHER_VIEWED("roads below weather viewed"),
    SCRUBBED_ANIMATION("scrubbed animation"),
    STORM_CELL_INFO_CLICKED("storm cell info clicked"),
    STORM_CELL_SHARED_CLICKED("storm cell shared clicked"),
    TIME_SPENT_ON_MAPS("time spent on maps"),
    LIGHT_STYLE_VIEWED("light style viewed"),
    DARK_STYLE_VIEWED("dark style viewed"),
    SATELLITE_STYLE_VIEWED("satellite style viewed"),
    OTHER_STYLE_VIEWED("other style viewed");

    private final String attributeName;

    MapsSummaryAttribute(String attributeName) {
        this.attributeName = attributeName;
    }

    @Override
    public String getAttributeName() {
        return attributeName;
    }
}
