/*
 * Collects a UPS login summary. The constructor seeds the completed tag with the BOOLEAN_NO value,
 * and recordUserId stores the id under the app-launch user-id attribute.
 */
package com.weather.Weather.analytics.ups;

import com.google.common.base.Ticker;
import com.weather.Weather.analytics.AppLaunchAttribute;
import com.weather.Weather.analytics.LocalyticsAttributeValues.LocalyticsAttributeValue;
import com.weather.Weather.analytics.LocalyticsRecorder;

public class LocalyticsUpsLoginSummaryRecorder extends LocalyticsRecorder {

    public LocalyticsUpsLoginSummaryRecorder() {
        // Guava's system ticker reads System.nanoTime, so the parent recorder works from a real
        // clock.
        super(Ticker.systemTicker());
        putValueIfAbsent(LocalyticsUpsTag.COMPLETED, LocalyticsAttributeValue.BOOLEAN_NO.getValue()); //defaults to "NO"
    }

    public void recordUserId(String userId) {
        putValue(AppLaunchAttribute.USER_ID, userId);
    }
}
