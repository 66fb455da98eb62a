/*
 * Turns the parallel-array air quality payload from AirQualityHourlyForecastViewData into a
 * DataState that holds one Hour per entry of validTimeGmt. The companion's from reads the
 * top-level arrays once. For each index it then takes the i-th element from every array to build
 * that hour's fields, pollutants and messages. The private cast helpers and messageAt turn any
 * shape mismatch into null instead of an exception. Only an absent or malformed globalairquality
 * or validTimeGmt ends in ValidationFailed.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.AirQualityHourlyForecastViewData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Hourly air quality. The forecast for a single hour is spread
 * across parallel arrays in the response
 * (`{ globalairquality: { validTimeGmt: [...], primaryPollutant:
 * [...], pollutants: { co: { amount: [...], ... }, … } } }`).
 * That shape doesn't fit a flat data class, so [from] zips N-th
 * elements into one [Hour] per hour and synthesises a
 * `hours: List<Hour>` list.
 *
 * Everything except `validTimeGmt` may be absent; those fields are
 * nullable so the parse still succeeds.
 */
@Serializable
public data class AirQualityHourlyForecast(
    val latitude: Double?,
    val longitude: Double?,
    val source: String?,
    val disclaimer: String?,
    val expirationTimeUtc: Long?,
    val hours: List<Hour>,
    val text: String?,
    val scale: String?,
) : WeatherClientData {

    /**
     * Holds one index across the parallel arrays. A field is null when its array is absent, is
     * shorter than validTimeGmt, or holds a value of the wrong kind at that index.
     */
    @Serializable
    public data class Hour(
        val validTimeUtc: Long?,
        val airQualityIndex: Int?,
        val airQualityCategory: String?,
        val airQualityCategoryIndex: Int?,
        val airQualityCategoryIndexColor: String?,
        val primaryPollutant: String?,
        val pollutants: List<Pollutant>,
        val generalMessage: Message?,
        val sensitiveGroupMessage: Message?,
    )

    /**
     * name, phrase and unit come from the pollutant object itself and repeat in every hour.
     * amount, category, categoryIndex and index are taken at the hour's position. When built by
     * from, amount is never null.
     */
    @Serializable
    public data class Pollutant(
        val name: String?,
        val phrase: String?,
        val amount: Double?,
        val unit: String?,
        val category: String?,
        val categoryIndex: Int?,
        val index: Double?,
    )

    /**
     * Built from the object at the hour's index in one level array under messages.
     */
    @Serializable
    public data class Message(val title: String?, val text: String?)

    public companion object {
        /**
         * Returns Available even when validTimeGmt is empty, and then hours is empty as well.
         */
        internal fun from(
            transport: AirQualityHourlyForecastViewData,
        ): DataState<AirQualityHourlyForecast> {
            // A null value and a value that is not an object both report the same field path.
            val gaq = transport.globalairquality ?: return missing("globalairquality")
            val gaqObj = gaq.asObjectOrNull() ?: return missing("globalairquality")
            // validTimeGmt alone sets the hour count. For example, 24 times with a 12-entry
            // airQualityIndex give 24 hours, and hours 12 to 23 have a null index.
            val validTimeGmt = gaqObj["validTimeGmt"]?.asArrayOrNull()
                ?: return missing("globalairquality.validTimeGmt")

            val aqiArr = gaqObj["airQualityIndex"]?.asArrayOrNull()
            val categoryArr = gaqObj["airQualityCategory"]?.asArrayOrNull()
            val categoryIndexArr = gaqObj["airQualityCategoryIndex"]?.asArrayOrNull()
            val colorArr = gaqObj["airQualityCategoryIndexColor"]?.asArrayOrNull()
            val primaryArr = gaqObj["primaryPollutant"]?.asArrayOrNull()
            val pollutantsObj = gaqObj["pollutants"]?.asObjectOrNull()
            val messagesObj = gaqObj["messages"]?.asObjectOrNull()

            // Presized to validTimeGmt.size, since exactly one Hour is added per index.
            val hours: MutableList<Hour> = ArrayList(validTimeGmt.size)
            for (i in validTimeGmt.indices) {
                // A new list for each hour, so hours never share pollutant entries.
                val pollutants: MutableList<Pollutant> = mutableListOf()
                pollutantsObj?.forEach { (key, value) ->
                    val pollObj = value.asObjectOrNull() ?: return@forEach
                    // The element at index i must be a primitive whose content parses as a double.
                    // Otherwise this pollutant is left out of this hour only and stays in any hour
                    // where its amount parses.
                    val amount = pollObj["amount"]?.asArrayOrNull()
                        ?.getOrNull(i)?.asPrimitiveOrNull()?.doubleOrNull
                        ?: return@forEach // skip pollutants missing a numeric amount
                    // name falls back to the pollutants map key when the object has no readable
                    // name.
                    pollutants.add(
                        Pollutant(
                            name = pollObj["name"]?.asPrimitiveOrNull()?.contentOrNull ?: key,
                            phrase = pollObj["phrase"]?.asPrimitiveOrNull()?.contentOrNull,
                            amount = amount,
                            unit = pollObj["unit"]?.asPrimitiveOrNull()?.contentOrNull,
                            category = pollObj["category"]?.asArrayOrNull()?.getOrNull(i)
                                ?.asPrimitiveOrNull()?.contentOrNull,
                            categoryIndex = pollObj["categoryIndex"]?.asArrayOrNull()
                                ?.getOrNull(i)?.asPrimitiveOrNull()?.intOrNull,
                            index = pollObj["index"]?.asArrayOrNull()
                                ?.getOrNull(i)?.asPrimitiveOrNull()?.doubleOrNull,
                        ),
                    )
                }
                // validTimeUtc can still be null here if that element of validTimeGmt is not a
                // primitive whose content parses as a long.
                hours.add(
                    Hour(
                        validTimeUtc = validTimeGmt.getOrNull(i)?.asPrimitiveOrNull()?.longOrNull,
                        airQualityIndex = aqiArr?.getOrNull(i)?.asPrimitiveOrNull()?.intOrNull,
                        airQualityCategory = categoryArr?.getOrNull(i)
                            ?.asPrimitiveOrNull()?.contentOrNull,
                        airQualityCategoryIndex = categoryIndexArr?.getOrNull(i)
                            ?.asPrimitiveOrNull()?.intOrNull,
                        airQualityCategoryIndexColor = colorArr?.getOrNull(i)
                            ?.asPrimitiveOrNull()?.contentOrNull,
                        primaryPollutant = primaryArr?.getOrNull(i)
                            ?.asPrimitiveOrNull()?.contentOrNull,
                        pollutants = pollutants,
                        generalMessage = messagesObj?.messageAt("General", i),
                        sensitiveGroupMessage = messagesObj?.messageAt("Sensitive Group", i),
                    ),
                )
            }

            // expirationTimeUtc comes from the expireTimeGmt key. text and scale are copied from
            // the transport object, not read from the JSON.
            return DataState.Available(
                AirQualityHourlyForecast(
                    latitude = gaqObj["latitude"]?.asPrimitiveOrNull()?.doubleOrNull,
                    longitude = gaqObj["longitude"]?.asPrimitiveOrNull()?.doubleOrNull,
                    source = gaqObj["source"]?.asPrimitiveOrNull()?.contentOrNull,
                    disclaimer = gaqObj["disclaimer"]?.asPrimitiveOrNull()?.contentOrNull,
                    expirationTimeUtc = gaqObj["expireTimeGmt"]?.asPrimitiveOrNull()?.longOrNull,
                    hours = hours,
                    text = transport.text,
                    scale = transport.scale,
                ),
            )
        }

        /**
         * Safe casts, so a value of an unexpected JSON kind reads as null instead of throwing.
         */
        private fun JsonElement.asObjectOrNull(): JsonObject? = this as? JsonObject
        private fun JsonElement.asArrayOrNull(): JsonArray? = this as? JsonArray
        private fun JsonElement.asPrimitiveOrNull(): JsonPrimitive? = this as? JsonPrimitive

        /**
         * level is the key under messages, such as "General". Returns null when that array is
         * absent, has no element at i, or that element is not an object. An object with neither
         * title nor text still gives a Message with both fields null.
         */
        private fun JsonObject.messageAt(level: String, i: Int): Message? {
            val levelEl = this[level]?.asArrayOrNull() ?: return null
            val msgObj = levelEl.getOrNull(i)?.asObjectOrNull() ?: return null
            return Message(
                title = msgObj["title"]?.asPrimitiveOrNull()?.contentOrNull,
                text = msgObj["text"]?.asPrimitiveOrNull()?.contentOrNull,
            )
        }

        /**
         * field is the dotted path of the missing field, paired with a fixed reason text.
         */
        private fun missing(field: String): DataState<AirQualityHourlyForecast> =
            DataState.ValidationFailed(field, "required field is null")
    }
}
