/*
 * Turns a deserialized radar sweep record into product descriptors and a timed sweep.
 * toSunRadarProduct resolves each listed key against the standard products, and toSunRadarSweep
 * parses sweepDateTime with the given validity.
 */
package com.weather.pangea.source.radar

import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.Validity
import kotlinx.serialization.Serializable
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@Serializable
internal class SunRadarSweepDto(
    internal val angle: Double,
    internal val number: Int,
    internal val sweepDateTime: String,
    internal val availableProducts: List<String>,
    internal val splitCut: Boolean = false
) {

    /**
     * Keys missing from STANDARD_PRODUCTS_MAP become a new SunRadarProduct with false as its
     * second argument; list order and duplicates are kept.
     */
    internal fun toSunRadarProduct() = availableProducts.map { productKey ->
        SunRadarProduct.STANDARD_PRODUCTS_MAP.getOrElse(productKey) {
            SunRadarProduct(productKey, false)
        }
    }

    @OptIn(ExperimentalTime::class)
    internal fun toSunRadarSweep(validity: Validity) = SunRadarSweep(
        time = DataTimeInstant(Instant.parse(sweepDateTime), validity),
        tilt = angle,
        number = number
    )
}
