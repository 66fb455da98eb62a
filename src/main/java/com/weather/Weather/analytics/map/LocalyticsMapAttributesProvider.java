package com.weather.Weather.analytics.map;

import com.weather.Weather.map.MapStyle;

/**
 * Picks the maps summary attributes that depend on the map: the style-viewed attribute of a base
 * map style, by the style's id (a style of another id counts as OTHER_STYLE_VIEWED).
 */
public final class LocalyticsMapAttributesProvider {

    private static final LocalyticsMapAttributesProvider INSTANCE = new LocalyticsMapAttributesProvider();

    private LocalyticsMapAttributesProvider() {
    }

    public static LocalyticsMapAttributesProvider getInstance() {
        return INSTANCE;
    }

    public MapsSummaryAttribute getStyleViewedAttribute(MapStyle mapStyle) {
        switch (mapStyle.getId()) {
            case "light":
                return MapsSummaryAttribute.LIGHT_STYLE_VIEWED;
            case "dark":
                return MapsSummaryAttribute.DARK_STYLE_VIEWED;
            case "satellite":
                return MapsSummaryAttribute.SATELLITE_STYLE_VIEWED;
            default:
                return MapsSummaryAttribute.OTHER_STYLE_VIEWED;
        }
    }
}
