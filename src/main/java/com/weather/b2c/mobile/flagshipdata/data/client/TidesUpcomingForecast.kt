/*
 * Converts a tide view-data transport into a serializable upcoming-tides forecast by decoding its
 * column-wise tidal payload into one row per tide. The companion's from copies the station and
 * location fields as they are and wraps the result in DataState.Available, or returns early with a
 * validation failure when the payload cannot be decoded.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.TidesUpcomingForecastViewData
import kotlinx.serialization.Serializable

@Serializable
data class TidesUpcomingForecast(
    val adminDistrict: String?,
    val adminDistrictCode: String?,
    val countryCode: String?,
    val latitude: Double?,
    val longitude: Double?,
    val stationId: String?,
    val stationName: String?,
    val tideHighAnnualMax: Double?,
    val tideLowAnnualMin: Double?,
    val tides: List<Tide>,
) : WeatherClientData {
    // Column-wise tidal forecast payload; entries at the same index describe one tide.
    @Serializable
    class Wire(
        val predictionType: List<String?>? = null,
        val tideHeight: List<Double?>? = null,
        val tideId: List<Int?>? = null,
        val tideType: List<String?>? = null,
        val validTimeLocal: List<String?>? = null,
        val validTimeUtc: List<Long?>? = null,
    )

    /**
     * One tide assembled from a single index across the Wire columns; any field may be null when
     * its column is absent or shorter.
     */
    @Serializable
    data class Tide(
        val validTimeUtc: Long?,
        val validTimeLocal: String?,
        val predictionType: String?,
        val height: Double?,
        val tideId: Int?,
        val tideType: String?,
    )

    companion object {
        /**
         * Only this method builds an instance from transport data; a null tidalForecast yields an
         * empty tide list rather than a failure.
         */
        internal fun from(
            transport: TidesUpcomingForecastViewData,
        ): DataState<TidesUpcomingForecast> {
            // The lambda's return exits from, so a decode error becomes the method's result and no
            // partial forecast is built.
            val wire = transport.tidalForecast?.let { decodeWire(it, Wire.serializer(), "tidalForecast") }?.getOrElse { throwable ->
                return throwable.toValidationFailed()
            }

            val validTimeUtc = wire?.validTimeUtc
            // validTimeUtc alone sets the tide count: with 3 times and 2 heights, the third tide
            // gets a null height, and extra entries in other columns are dropped.
            val tides = if (wire != null && validTimeUtc != null) {
                validTimeUtc.indices.map { index ->
                    Tide(
                        validTimeUtc = validTimeUtc[index],
                        validTimeLocal = wire.validTimeLocal?.getOrNull(index),
                        predictionType = wire.predictionType?.getOrNull(index),
                        height = wire.tideHeight?.getOrNull(index),
                        tideId = wire.tideId?.getOrNull(index),
                        tideType = wire.tideType?.getOrNull(index),
                    )
                }
            } else {
                // A missing payload or a missing validTimeUtc column both give no tides.
                emptyList()
            }

            // Station name comes from tidalStationName.
            return DataState.Available(
                TidesUpcomingForecast(
                    adminDistrict = transport.adminDistrict,
                    adminDistrictCode = transport.adminDistrictCode,
                    countryCode = transport.countryCode,
                    latitude = transport.latitude,
                    longitude = transport.longitude,
                    stationId = transport.stationId,
                    stationName = transport.tidalStationName,
                    tideHighAnnualMax = transport.tideHighAnnualMax,
                    tideLowAnnualMin = transport.tideLowAnnualMin,
                    tides = tides,
                ),
            )
        }
    }
}
