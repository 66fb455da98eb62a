/*
 * Holds deserialized options for a packed grid source and turns them into a SunPackedGridSource
 * together with the caller's product key, packed source and import context, filling every unset
 * option with a fallback.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.nextId
import com.weather.pangea.data.Validity
import com.weather.pangea.mapbox.ImportContext
import com.weather.pangea.source.Source
import com.weather.pangea.source.grid.SunGridInterpolation
import com.weather.pangea.source.grid.SunPackedGridSource
import com.weather.pangea.source.grid.SunPackedSource
import kotlinx.serialization.Serializable

/**
 * When a key is absent from the input, the constructor default is used, so missing fields give
 * overzoom 5, bicubic interpolation and a tile limit of 100.
 */
@Serializable
class SunPackedGridSourceOptionsDto(
    private val id: NullForUndefined<String> = NullForUndefined(null),
    private val filter: NullForUndefined<CallbackDto> = NullForUndefined(null),
    private val validity: NullForUndefined<ValidityDto> = NullForUndefined(null),
    private val overzoom: Int = 5,
    private val interpolation: SunGridInterpolation = SunGridInterpolation.BICUBIC,
    private val tileLimit: Int = 100,
    private val units: String? = null
) {

    /**
     * The id is the explicit id if set, else the key, else a fresh id from nextId. Validity falls
     * back to INFINITE_FORWARD. The filter callback is resolved through the context's
     * filterTimesLookup, and without one the source is unfiltered.
     */
    internal fun createSource(
        key: String?,
        productKey: String,
        packedSource: SunPackedSource,
        context: ImportContext
    ): SunPackedGridSource = SunPackedGridSource(
        productKey = productKey,
        packedSource = packedSource,
        tileLimit = tileLimit,
        units = convertToUnits(units),
        id = id.value ?: key ?: nextId("sun-packed-grid-source"),
        validity = validity.value?.toValidity() ?: Validity.INFINITE_FORWARD,
        overzoom = overzoom,
        interpolation = interpolation,
        filter = filter.value?.findCallback(
            "SunPackedGridSourceImport",
            "filter",
            context.filterTimesLookup,
        ) ?: Source.Companion.unfiltered()
    )
}
