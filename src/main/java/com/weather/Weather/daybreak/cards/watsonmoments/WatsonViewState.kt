/*
 * Models the three states a Watson card can be in: a loading marker, an error wrapping a
 * Throwable, and results carrying the location's weather, ad config, title, url, optional evidence
 * and trigger data. Error and Results are plain classes with hand-written equality, hash and
 * string forms, so two states built from equal values compare equal even though some fields are
 * private.
 */
package com.weather.Weather.daybreak.cards.watsonmoments

import com.weather.Weather.daybreak.model.ViewAdConfig
import com.weather.dal2.weatherdata.WeatherForLocation

sealed class WatsonViewState {

    object Loading : WatsonViewState()

    class Error(private val error: Throwable) : WatsonViewState() {

        /**
         * Throwable itself does not override equals, so unless a subclass does, two errors match
         * only when they wrap the same instance.
         */
        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other is Error -> error == other.error
            else -> false
        }

        override fun hashCode(): Int = error.hashCode()

        override fun toString(): String = "Error(error=$error)"

    }

    class Results(
        private val weatherForLocation: WeatherForLocation,
        val adConfig: ViewAdConfig,
        private val title: String,
        val url: String,
        val evidenceData: EvidenceData?,
        val watsonTriggerData: WatsonTriggerData
    ) : WatsonViewState() {

        /**
         * Every constructor value counts, private ones included.
         */
        override fun equals(other: Any?): Boolean = when {
            this === other -> true
            other is Results -> weatherForLocation == other.weatherForLocation && adConfig == other.adConfig
                && title == other.title && url == other.url && evidenceData == other.evidenceData
                && watsonTriggerData == other.watsonTriggerData
            else -> false
        }

        override fun hashCode(): Int {
            var result = weatherForLocation.hashCode()
            result = 31 * result + adConfig.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + url.hashCode()
            // A null evidenceData adds 0, consistent with equals treating two nulls as equal.
            result = 31 * result + (evidenceData?.hashCode() ?: 0)
            result = 31 * result + watsonTriggerData.hashCode()
            return result
        }

        override fun toString(): String {
            return "Results(weatherForLocation=$weatherForLocation, adConfig=$adConfig, title=$title," +
                " url=$url, evidenceData=$evidenceData, watsonTriggerData=$watsonTriggerData)"
        }

    }

}
