/*
 * Turns a loosely typed routines transport record into a validated card model and declares the
 * nested tip and health-factor types the model carries. The companion's from() checks each
 * required field in constructor-argument order and stops at the first null one, reporting it as a
 * validation failure. Tips and health factors come from raw JSON elements and are parsed by local
 * helpers that return null for anything not shaped as expected. Malformed entries in these two
 * blocks are dropped or left null, so they never fail the whole record.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.RoutinesViewData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Validated business model for one activity/routine card. After `from()`,
 * required fields are non-null; `tips` and `healthFactors` are taken from the
 * transport JSON as they are, dropping entries that lack required keys.
 */
@Serializable
data class Routines(
    val activity: String,
    val activityIndex: Int,
    val narrative: String,
    val iconCode: Int,
    val iconCodeExtend: Int,
    val wxPhraseLong: String,
    val precipChance: Int,
    val precipType: String,
    val pollenIndex: Int,
    val windDirection: Int,
    val windDirectionCardinal: String,
    val windSpeedMax: Int,
    val windSpeedMin: Int,
    val windSpeedAvg: Int,
    val relativeHumidityMax: Int,
    val relativeHumidityMin: Int,
    val relativeHumidityAvg: Int,
    val temperatureMax: Int,
    val temperatureMin: Int,
    val temperatureAvg: Int,
    val temperatureFeelsLikeMax: Int,
    val temperatureFeelsLikeMin: Int,
    val temperatureFeelsLikeAvg: Int,
    val visibilityMax: Double,
    val visibilityMin: Double,
    val visibilityAvg: Double,
    val uvIndexMax: Int,
    val uvIndexMin: Int,
    val uvIndexAvg: Int,
    val airQualityMax: Int,
    val airQualityMin: Int,
    val airQualityAvg: Int,
    val temperatureDewPointMax: Int,
    val temperatureDewPointMin: Int,
    val temperatureDewPointAvg: Int,
    val dayOrNight: String,
    val confidence: Double,
    val tips: List<Tip>,
    val healthFactors: HealthFactors?,
) : WeatherClientData {
    /** Activity tip with a headline and body text. */
    @Serializable
    data class Tip(
        val headline: String,
        val body: String,
    )

    /** Health factor for a single category (pollen / airQuality / uvIndex). */
    @Serializable
    data class HealthFactor(
        val level: String,
        val message: String,
    )

    /**
     * Health factors block. All three are optional and may be null
     * individually.
     */
    @Serializable
    data class HealthFactors(
        val pollen: HealthFactor?,
        val airQuality: HealthFactor?,
        val uvIndex: HealthFactor?,
    )

    /**
     * The companion holds the only conversion path from transport data, so these nested types get
     * no validation of their own beyond what from() applies.
     */
    companion object {

        /**
         * Each `?: return missing(...)` is a return from from() itself, so construction is
         * abandoned at the first null in argument order. For example, if narrative and iconCode
         * are both null, the result is ValidationFailed for "narrative" and iconCode is never
         * checked. Only tips and healthFactors may be absent: a null tips list becomes an empty
         * list, and a null healthFactors stays null.
         */
        internal fun from(transport: RoutinesViewData): DataState<Routines> {
            // Every failure carries the same message, so the field name is the only detail that
            // tells one failure from another.
            fun missing(field: String) = DataState.ValidationFailed(field, "required field is null")
            // Yields content only for JSON string primitives. A missing key, a number, a boolean,
            // JSON null (whose isString is false), or a nested object or array all give null,
            // which the callers treat as a missing value.
            fun JsonObject.string(key: String): String? =
                (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content

            // Both level and message are required. A null from either string lookup returns from
            // this helper and discards the whole factor, and an element that is not an object also
            // gives null.
            fun JsonElement.toHealthFactor(): HealthFactor? {
                val obj = this as? JsonObject ?: return null
                return HealthFactor(
                    level = obj.string("level") ?: return null,
                    message = obj.string("message") ?: return null,
                )
            }

            // Only a non-object element makes the whole block null. An empty object {} still
            // yields HealthFactors(null, null, null), and a key mapped to JSON null is not a
            // JsonObject, so that category becomes null.
            fun JsonElement.toHealthFactors(): HealthFactors? {
                val obj = this as? JsonObject ?: return null
                // Each category is parsed on its own, so a malformed pollen entry leaves
                // airQuality and uvIndex unaffected.
                return HealthFactors(
                    pollen = obj["pollen"]?.toHealthFactor(),
                    airQuality = obj["airQuality"]?.toHealthFactor(),
                    uvIndex = obj["uvIndex"]?.toHealthFactor(),
                )
            }

            // Follows the same pattern as toHealthFactor. For example, {"headline":"Go early"} has
            // no body, so it returns null, and mapNotNull below drops it; three tips with one such
            // entry produce a list of two.
            fun JsonElement.toTip(): Tip? {
                val obj = this as? JsonObject ?: return null
                return Tip(
                    headline = obj.string("headline") ?: return null,
                    body = obj.string("body") ?: return null,
                )
            }

            // This point is reached only after every required check has passed. The numeric values
            // are passed through as they are, with no range or consistency checks, such as whether
            // Min is at most Max.
            return DataState.Available(
                Routines(
                    activity = transport.activity ?: return missing("activity"),
                    activityIndex = transport.activityIndex ?: return missing("activityIndex"),
                    narrative = transport.narrative ?: return missing("narrative"),
                    iconCode = transport.iconCode ?: return missing("iconCode"),
                    iconCodeExtend = transport.iconCodeExtend ?: return missing("iconCodeExtend"),
                    wxPhraseLong = transport.wxPhraseLong ?: return missing("wxPhraseLong"),
                    precipChance = transport.precipChance ?: return missing("precipChance"),
                    precipType = transport.precipType ?: return missing("precipType"),
                    pollenIndex = transport.pollenIndex ?: return missing("pollenIndex"),
                    windDirection = transport.windDirection ?: return missing("windDirection"),
                    windDirectionCardinal = transport.windDirectionCardinal
                        ?: return missing("windDirectionCardinal"),
                    windSpeedMax = transport.windSpeedMax ?: return missing("windSpeedMax"),
                    windSpeedMin = transport.windSpeedMin ?: return missing("windSpeedMin"),
                    windSpeedAvg = transport.windSpeedAvg ?: return missing("windSpeedAvg"),
                    relativeHumidityMax = transport.relativeHumidityMax
                        ?: return missing("relativeHumidityMax"),
                    relativeHumidityMin = transport.relativeHumidityMin
                        ?: return missing("relativeHumidityMin"),
                    relativeHumidityAvg = transport.relativeHumidityAvg
                        ?: return missing("relativeHumidityAvg"),
                    temperatureMax = transport.temperatureMax ?: return missing("temperatureMax"),
                    temperatureMin = transport.temperatureMin ?: return missing("temperatureMin"),
                    temperatureAvg = transport.temperatureAvg ?: return missing("temperatureAvg"),
                    temperatureFeelsLikeMax = transport.temperatureFeelsLikeMax
                        ?: return missing("temperatureFeelsLikeMax"),
                    temperatureFeelsLikeMin = transport.temperatureFeelsLikeMin
                        ?: return missing("temperatureFeelsLikeMin"),
                    temperatureFeelsLikeAvg = transport.temperatureFeelsLikeAvg
                        ?: return missing("temperatureFeelsLikeAvg"),
                    visibilityMax = transport.visibilityMax ?: return missing("visibilityMax"),
                    visibilityMin = transport.visibilityMin ?: return missing("visibilityMin"),
                    visibilityAvg = transport.visibilityAvg ?: return missing("visibilityAvg"),
                    uvIndexMax = transport.uvIndexMax ?: return missing("uvIndexMax"),
                    uvIndexMin = transport.uvIndexMin ?: return missing("uvIndexMin"),
                    uvIndexAvg = transport.uvIndexAvg ?: return missing("uvIndexAvg"),
                    airQualityMax = transport.airQualityMax ?: return missing("airQualityMax"),
                    airQualityMin = transport.airQualityMin ?: return missing("airQualityMin"),
                    airQualityAvg = transport.airQualityAvg ?: return missing("airQualityAvg"),
                    temperatureDewPointMax = transport.temperatureDewPointMax
                        ?: return missing("temperatureDewPointMax"),
                    temperatureDewPointMin = transport.temperatureDewPointMin
                        ?: return missing("temperatureDewPointMin"),
                    temperatureDewPointAvg = transport.temperatureDewPointAvg
                        ?: return missing("temperatureDewPointAvg"),
                    dayOrNight = transport.dayOrNight ?: return missing("dayOrNight"),
                    confidence = transport.confidence ?: return missing("confidence"),
                    tips = (transport.tips ?: emptyList()).mapNotNull { it?.toTip() },
                    healthFactors = transport.healthFactors?.toHealthFactors(),
                ),
            )
        }
    }
}
