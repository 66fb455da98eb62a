/*
 * Fills in defaults before the summary is read: each general-settings attribute whose default is
 * not null is passed to putValueIfAbsent, and then the inherited attribute map is returned.
 */
package com.weather.Weather.analytics.settings;

import com.weather.Weather.analytics.Attribute;
import com.weather.Weather.analytics.LocalyticsRecorder;

import java.util.Map;

public class LocalyticsGeneralSettingsSummaryRecorder extends LocalyticsRecorder {

    @Override
    public Map<Attribute, String> getAttributesMap() {
        for (LocalyticsGeneralSettingsAttribute attribute : LocalyticsGeneralSettingsAttribute.values()) {
            String defaultValue = attribute.getDefaultValue();
            // Attributes whose default is null are skipped, so they have no entry unless one was
            // recorded elsewhere.
            if (defaultValue != null) {
                putValueIfAbsent(attribute, defaultValue);
            }
        }
        return super.getAttributesMap();
    }
}
