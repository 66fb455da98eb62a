package com.weather.Weather.analytics.watsonmoments

import com.weather.Weather.analytics.Attribute
import com.weather.Weather.analytics.LocalyticsAttributeValues.AttributeValue
import com.weather.Weather.analytics.LocalyticsEvent
import com.weather.Weather.analytics.LocalyticsRecorder

/**
 * Records which cards of a Watson moments details page (its [event]) the user viewed.
 */
class WatsonMomentsDetailsSummaryRecorder(val event: LocalyticsEvent) : LocalyticsRecorder() {

    /**
     * A repeat view of the same card keeps the first recorded value.
     */
    fun recordCardViewed(attribute: Attribute) {
        putValueIfAbsent(attribute, AttributeValue.BOOLEAN_YES.attributeValue)
    }
}
