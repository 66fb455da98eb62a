/*
 * Turns a transport's `drySkinIndex12hour` payload, held as parallel per-field columns, into one
 * `Period` row per forecast daypart. `from` decodes the raw value into `Wire`, requires its
 * `fcstValid` column, then builds each row by index across all columns. A missing field or a
 * decode failure returns early without building any periods.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.FifteenDayDrySkinViewData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class FifteenDayDrySkin(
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
        val drySkinIndex: Int?,
        val drySkinCategory: String?
    )

    companion object {
        internal fun from(transport: FifteenDayDrySkinViewData): DataState<FifteenDayDrySkin> {
            val raw = transport.drySkinIndex12hour
                ?: return required("drySkinIndex12hour")
            // On a decode failure, the failure held by the result is converted and returned in
            // place of a list.
            val wire: Wire = decodeWire(raw, Wire.serializer(), "drySkinIndex12hour").getOrElse {
                return it.toValidationFailed()
            }
            val validation = wire.fcstValid
                ?: return required("drySkinIndex12hour.fcstValid")

            // One period per valid time; the other columns may be shorter.
            val periods = validation.indices.map { i ->
                Period(
                    validTimeUtc = validation[i],
                    validTimeLocal = wire.fcstValidLocal.getOrNull(i),
                    dayIndicator = wire.dayInd.getOrNull(i),
                    daypartNumber = wire.num.getOrNull(i),
                    daypartName = wire.daypartName.getOrNull(i),
                    drySkinIndex = wire.drySkinIndex.getOrNull(i),
                    drySkinCategory = wire.drySkinCategory.getOrNull(i)
                )
            }
            // Metadata is passed through from the transport unchanged.
            return DataState.Available(FifteenDayDrySkin(transport.metadata, periods))
        }
    }

    /**
     * `fcstValid` defaults to null, so a payload without it is rejected in `from`. The other
     * columns default to empty, so they yield null fields. For example, with three valid times and
     * two index values, the third period's `drySkinIndex` is null. Entries beyond the length of
     * `fcstValid` are dropped.
     */
    @Serializable
    class Wire(
        val fcstValid: List<Long?>? = null,
        val fcstValidLocal: List<String?> = emptyList(),
        val dayInd: List<String?> = emptyList(),
        val num: List<Int?> = emptyList(),
        val daypartName: List<String?> = emptyList(),
        val drySkinIndex: List<Int?> = emptyList(),
        val drySkinCategory: List<String?> = emptyList()
    )
}
