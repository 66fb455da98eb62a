package com.weather.Weather.analytics;

/**
 * Values recorded for Localytics attributes.
 */
public final class LocalyticsAttributeValues {

    private LocalyticsAttributeValues() {
    }

    public enum AttributeValue {
        BOOLEAN_YES("yes"),
        BOOLEAN_NO("no");

        private final String attributeValue;

        AttributeValue(String attributeValue) {
            this.attributeValue = attributeValue;
        }

        public String getAttributeValue() {
            return attributeValue;
        }

        /**
         * BOOLEAN_YES for true, BOOLEAN_NO for false.
         */
        public static AttributeValue getYesNo(boolean yes) {
            return yes ? BOOLEAN_YES : BOOLEAN_NO;
        }
    }
}
