/*
 * Builds a precipitation chart from view data: from decodes the transport's dataSource text
 * through Wire, then regroups precipIntensity's parallel per-time lists into one Group per time
 * label. A missing dataSource or precipIntensity returns required(...), and a decode failure goes
 * to toValidationFailed, so callers get a DataState rather than an exception.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.PrecipChartViewData
import kotlinx.serialization.Serializable

@Serializable
public data class PrecipChart(
    val groups: List<Group>,
    val validTimeLocal: List<String>,
    val snowRate: List<Double?>,
) : WeatherClientData {
    @Serializable
    public data class Group(
        val label: String,
        val rates: List<Double>,
        val types: List<String>,
    )

    public companion object {
        /**
         * The number of groups follows the length of time: with three labels but only two
         * precipRate rows, the third group gets empty rates, and any rows past the end of time are
         * dropped.
         */
        internal fun from(transport: PrecipChartViewData): DataState<PrecipChart> {
            val raw = transport.dataSource ?: return required("dataSource")
            return decodeWire(raw, Wire.serializer(), "dataSource").fold(
                onSuccess = { wire ->
                    val intensity = wire.precipIntensity ?: return required("dataSource.precipIntensity")
                    // Each time label takes the rates and types found at the same index.
                    val groups = intensity.time.mapIndexed { index, label ->
                        Group(
                            label = label,
                            rates = intensity.precipRate.getOrNull(index) ?: emptyList(),
                            types = intensity.precipType.getOrNull(index) ?: emptyList(),
                        )
                    }
                    DataState.Available(
                        PrecipChart(
                            groups = groups,
                            validTimeLocal = intensity.validTimeLocal,
                            snowRate = intensity.snowRate,
                        ),
                    )
                },
                onFailure = { it.toValidationFailed() },
            )
        }
    }

    /**
     * A payload without precipIntensity still decodes, so from can report the missing field
     * instead of a decode error.
     */
    @Serializable
    public class Wire(
        val precipIntensity: Intensity? = null,
    ) {
        /**
         * Absent keys decode as empty lists, so a missing time list gives zero groups.
         */
        @Serializable
        public class Intensity(
            val precipRate: List<List<Double>> = emptyList(),
            val precipType: List<List<String>> = emptyList(),
            val time: List<String> = emptyList(),
            val validTimeLocal: List<String> = emptyList(),
            val snowRate: List<Double?> = emptyList(),
        )
    }
}
