package com.weather.Weather.analytics;

/**
 * Names of Localytics attributes shared by several events.
 */
public final class LocalyticsTags {

    private LocalyticsTags() {
    }

    public enum Tags implements Attribute {
        /** Where the user came from (the launch source). */
        SOURCE("source");

        private final String attributeName;

        Tags(String attributeName) {
            this.attributeName = attributeName;
        }

        @Override
        public String getAttributeName() {
            return attributeName;
        }
    }
}
