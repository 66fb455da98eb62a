/*
 * Turns a list of view-data entries into a MyPlaces value wrapped in a DataState. An entry is kept
 * only when its temperature, high, low, icon code and local valid time are all present, while
 * placeId and geocode may stay null. A local helper records the first missing field seen anywhere
 * in the list, so that a result with every entry dropped can name it.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.MyPlacesViewData
import kotlinx.serialization.Serializable

/**
 * My-places weather data built from [com.weather.b2c.mobile.flagshipdata.data.viewdata.MyPlacesViewData];
 * one entry per place (placeId, geocode, temperature, high/low, icon code, local valid time).
 */
@Serializable
public data class MyPlaces(
    val places: List<Place>,
) : WeatherClientData {
    @Serializable
    public data class Place(
        val placeId: String?,
        val geocode: String?,
        val temperature: Int,
        val temperatureMax: Int,
        val temperatureMin: Int,
        val iconCode: Int,
        val validTimeLocal: String,
    ) {
        override fun toString(): String =
            "Place(placeId=$placeId, geocode=$geocode, temperature=$temperature, " +
                "temperatureMax=$temperatureMax, temperatureMin=$temperatureMin, " +
                "iconCode=$iconCode, validTimeLocal=$validTimeLocal)"
    }

    public companion object {
        internal fun from(transport: List<MyPlacesViewData>): DataState<MyPlaces> {
            // Remembers the first required field that caused an entry to be skipped.
            var droppedField: String? = null
            // Returns null so it serves as the skip value for mapNotNull, and keeps only the first
            // field name reported across all entries.
            fun dropped(field: String): Place? {
                if (droppedField == null) droppedField = field
                return null
            }

            // Fields are checked in the order listed, and the first null one ends that entry.
            val places = transport.mapNotNull { data ->
                val temperature = data.temperature ?: return@mapNotNull dropped("temperature")
                val temperatureMax = data.temperatureMax ?: return@mapNotNull dropped("temperatureMax")
                val temperatureMin = data.temperatureMin ?: return@mapNotNull dropped("temperatureMin")
                val iconCode = data.iconCode ?: return@mapNotNull dropped("iconCode")
                val validTimeLocal = data.validTimeLocal ?: return@mapNotNull dropped("validTimeLocal")
                Place(
                    placeId = data.placeId,
                    geocode = data.geocode,
                    temperature = temperature,
                    temperatureMax = temperatureMax,
                    temperatureMin = temperatureMin,
                    iconCode = iconCode,
                    validTimeLocal = validTimeLocal,
                )
            }
            // Copied to a local val so the null check below smart-casts it.
            val field = droppedField
            // Two entries with one missing iconCode give one place and Available; both missing
            // fields gives ValidationFailed; empty input records nothing and gives Available with
            // no places.
            return if (places.isEmpty() && field != null) {
                DataState.ValidationFailed(field, "required field is null on every entry")
            } else {
                DataState.Available(MyPlaces(places))
            }
        }
    }
}
