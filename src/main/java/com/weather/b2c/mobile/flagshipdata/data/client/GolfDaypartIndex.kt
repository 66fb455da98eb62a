/*
 * Reshapes a column-oriented golf index payload into one row per daypart. from takes
 * golfIndex12hour from the transport, decodes it into Wire's parallel lists and joins them by
 * position into Period values, passing metadata through unchanged. A missing source or fcstValid
 * returns what required gives, and a decode failure returns through toValidationFailed.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.GolfDaypartIndexViewData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
public data class GolfDaypartIndex(
    val metadata: JsonElement?,
    val periods: List<Period>,
) : WeatherClientData {
    /**
     * Every field is nullable because any column entry may be null or absent for that position.
     */
    @Serializable
    public data class Period(
        val validTimeUtc: Long?,
        val validTimeLocal: String?,
        val dayIndicator: String?,
        val daypartNumber: Int?,
        val daypartName: String?,
        val golfIndex: Int?,
        val golfCategory: String?,
    )

    /**
     * Entry i of each list describes the same daypart; missing columns default to empty, while
     * fcstValid defaults to null so its absence can be caught.
     */
    @Serializable
    public class Wire(
        val fcstValid: List<Long?>? = null,
        val fcstValidLocal: List<String?> = emptyList(),
        val dayInd: List<String?> = emptyList(),
        val num: List<Int?> = emptyList(),
        val daypartName: List<String?> = emptyList(),
        val golfIndex: List<Int?> = emptyList(),
        val golfCategory: List<String?> = emptyList(),
    )

    public companion object {
        internal fun from(transport: GolfDaypartIndexViewData): DataState<GolfDaypartIndex> {
            val source = transport.golfIndex12hour ?: return required("golfIndex12hour")
            // The return inside getOrElse is non-local, so a decode error ends from rather than
            // being thrown.
            val wire =
                decodeWire(source, Wire.serializer(), "golfIndex12hour").getOrElse { error ->
                    return error.toValidationFailed()
                }
            // fcstValid sets the row count: with three valid times and five golfIndex values, the
            // last two golfIndex values are dropped.
            val validTimes = wire.fcstValid ?: return required("golfIndex12hour.fcstValid")
            // One period per valid time; the other columns may be shorter and then yield null.
            return DataState.Available(
                GolfDaypartIndex(
                    metadata = transport.metadata,
                    periods =
                        validTimes.indices.map { index ->
                            Period(
                                validTimeUtc = validTimes[index],
                                validTimeLocal = wire.fcstValidLocal.getOrNull(index),
                                dayIndicator = wire.dayInd.getOrNull(index),
                                daypartNumber = wire.num.getOrNull(index),
                                daypartName = wire.daypartName.getOrNull(index),
                                golfIndex = wire.golfIndex.getOrNull(index),
                                golfCategory = wire.golfCategory.getOrNull(index),
                            )
                        },
                ),
            )
        }
    }
}
