/*
 * Turns a deserialized radar volume record into a SunRadarVolume for a single product. Derived
 * products take their sweeps from derivedProducts entries whose product matches the key. Other
 * products take sweeps from sweeps that list the key, skipping split cuts for reflectivity only.
 */
package com.weather.pangea.source.radar

import com.weather.pangea.data.DataTimeInstant
import com.weather.pangea.data.Validity
import kotlinx.serialization.Serializable
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

@Serializable
internal class SunRadarVolumeDto(
    internal val volumeDateTime: String,
    internal val volumeCoveragePattern: Int,
    internal val sweeps: List<SunRadarSweepDto>,
    internal val derivedProducts: List<SunRadarDerivedDto> = listOf()
) {

    @OptIn(ExperimentalTime::class)
    internal fun toSunRadarVolume(
        validity: Validity,
        product: SunRadarProduct
    ): SunRadarVolume {
        // For REFLECTIVITY, a split-cut sweep listing its key is dropped, but any other
        // non-derived product keeps it. An absent derivedProducts defaults to empty, giving a
        // derived product no sweeps.
        val filteredSweeps =
            if (product.derived) derivedProducts.filter { sweepProduct -> sweepProduct.product == product.productKey }
                .map { sweep -> sweep.toSunRadarSweep(validity) }
            else sweeps.filter { sweep ->
                !sweep.splitCut || product != SunRadarProduct.REFLECTIVITY
            }.filter { sweep ->
                sweep.availableProducts.contains(product.productKey)
            }.map { sweep -> sweep.toSunRadarSweep(validity) }

        // Instant.parse throws on a malformed volumeDateTime, which fails the whole conversion.
        return SunRadarVolume(
            time = DataTimeInstant(Instant.parse(volumeDateTime), validity),
            sweeps = filteredSweeps,
            coveragePattern = volumeCoveragePattern
        )
    }
}
