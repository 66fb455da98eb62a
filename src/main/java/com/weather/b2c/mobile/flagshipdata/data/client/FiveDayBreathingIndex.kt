/*
 * Turns a transport's `breathingIndex12hour` payload, held as parallel per-field columns, into one
 * `Period` row per forecast daypart, the same way FifteenDayDrySkin does for dry skin. `from`
 * decodes the raw value into `Wire`, requires its `fcstValid` column, then builds each row by
 * index across all columns.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FiveDayBreathingIndexViewData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class FiveDayBreathingIndex(
    val metadata: JsonElement?,
    val periods: List<Period>
) : WeatherClientData {
    @Serializable
    data class Period(
        val validTimeUtc: Long?,
        val validTimeLocal: String?,
        val dayIndicator: String?,
        val daypartNumber: Int?,
        val daypartName: String?,
        val breathingIndex: Int?,
        val breathingCategory: String?
    )

    companion object {
        internal fun from(transport: FiveDayBreathingIndexViewData): DataState<FiveDayBreathingIndex> {
            val raw = transport.breathingIndex12hour
                ?: return required("breathingIndex12hour")
            val wire: Wire = decodeWire(raw, Wire.serializer(), "breathingIndex12hour").getOrElse {
                return it.toValidationFailed()
            }
            val validation = wire.fcstValid
                ?: return required("breathingIndex12hour.fcstValid")

            // One period per valid time; the other columns may be shorter.
            val periods = validation.indices.map { i ->
                Period(
                    validTimeUtc = validation[i],
                    validTimeLocal = wire.fcstValidLocal.getOrNull(i),
                    dayIndicator = wire.dayInd.getOrNull(i),
                    daypartNumber = wire.num.getOrNull(i),
                    daypartName = wire.daypartName.getOrNull(i),
                    breathingIndex = wire.breathingIndex.getOrNull(i),
                    breathingCategory = wire.breathingCategory.getOrNull(i)
                )
            }
            return DataState.Available(FiveDayBreathingIndex(transport.metadata, periods))
        }
    }

    /** The columns of the payload; only fcstValid is required, missing columns give null fields. */
    @Serializable
    class Wire(
        val fcstValid: List<Long?>? = null,
        val fcstValidLocal: List<String?> = emptyList(),
        val dayInd: List<String?> = emptyList(),
        val num: List<Int?> = emptyList(),
        val daypartName: List<String?> = emptyList(),
        val breathingIndex: List<Int?> = emptyList(),
        val breathingCategory: List<String?> = emptyList()
    )
}
