package com.weather.commons.analytics.home;

import com.weather.Weather.analytics.Attribute;

/**
 * The home screen's location change event: its attribute and the ways the user changed location
 * (the locations drop-down or search).
 */
public final class LocationChangeTags {

    private LocationChangeTags() {
    }

    public enum LocationChangeAttributes implements Attribute {
        MODE("mode");

        private final String attributeName;

        LocationChangeAttributes(String attributeName) {
            this.attributeName = attributeName;
        }

        @Override
        public String getAttributeName() {
            return attributeName;
        }
    }

    public enum LocationChangeValues {
        DROPDOWN("dropdown"),
        SEARCH("search");

        private final String name;

        LocationChangeValues(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
