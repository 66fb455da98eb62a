/*
 * Turns a view-data transport into a per-condition forecast inside a DataState: from decodes the
 * optional JSON response into Wire records keyed by condition, then zips each record's parallel
 * arrays into Day rows, failing the whole result on a decode error or a missing validTimeUtc.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FiveDayCognitiveHealthForecastViewData
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement

@Serializable
data class FiveDayCognitiveHealthForecast(
    val key: String?,
    val conditions: Map<String, Condition>
) : WeatherClientData {

    /**
     * Absent riskLevel or expirationTimeUtc arrays decode as empty lists and give null fields,
     * while an absent validTimeUtc stays null so that from rejects it.
     */
    @Serializable
    internal data class Wire(
        val riskLevel: List<Int?> = emptyList(),
        val expirationTimeUtc: List<Long?> = emptyList(),
        val validTimeUtc: List<Long?>? = null
    )

    @Serializable
    data class Condition(
        val days: List<Day>
    )

    @Serializable
    data class Day(
        val validTimeUtc: Long?,
        val expirationTimeUtc: Long?,
        val riskLevel: Int?
    )

    companion object {
        internal fun from(transport: FiveDayCognitiveHealthForecastViewData): DataState<FiveDayCognitiveHealthForecast> {
            val wireMap: Map<String, Wire> = transport.response?.let {
                // A null response yields an Available result with no conditions.
                decodeWire(it, MapSerializer(String.serializer(), Wire.serializer()), "response").getOrElse { err ->
                    return err.toValidationFailed()
                }
            } ?: emptyMap()

            val outMap = LinkedHashMap<String, Condition>()
            // forEach is inline, so the required call below returns from from itself.
            wireMap.forEach { (conditionKey, w) ->
                val valids = w.validTimeUtc ?: return required("response.$conditionKey.validTimeUtc")
                // One day per valid time; missing parallel entries become null
                val days = List(valids.size) { i ->
                    Day(
                        validTimeUtc = valids[i],
                        expirationTimeUtc = w.expirationTimeUtc.getOrNull(i),
                        riskLevel = w.riskLevel.getOrNull(i)
                    )
                }
                // With 5 valid times and 3 risk levels, days 4 and 5 get a null riskLevel, and
                // extra entries in the longer arrays are dropped.
                outMap[conditionKey] = Condition(days)
            }
            return DataState.Available(FiveDayCognitiveHealthForecast(key = transport.key, conditions = outMap))
        }
    }
}
