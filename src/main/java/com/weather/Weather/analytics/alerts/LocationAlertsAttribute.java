package com.weather.Weather.analytics.alerts;

import com.weather.Weather.analytics.Attribute;

/**
 * Attributes of the location alerts' events.
 */
public final class LocationAlertsAttribute {

    private LocationAlertsAttribute() {
    }

    public enum LocationAlertAttribute implements Attribute {
        LOCATION_ALERT_SENT("location alert sent");

        private final String attributeName;

        LocationAlertAttribute(String attributeName) {
            this.attributeName = attributeName;
        }

        @Override
        public String getAttributeName() {
            return attributeName;
        }
    }
}
