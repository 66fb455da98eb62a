package com.weather.helios.config

import com.google.android.gms.ads.AdSize
import com.squareup.moshi.JsonClass

/**
 * One ad position of the ad configuration: its sizes, the suffix of its ad unit, its properties
 * and its slot name (AdSlotJsonAdapter reads and writes it).
 */
@JsonClass(generateAdapter = true)
data class AdSlot(
    val sizes: List<Size> = emptyList(),
    val adUnitSuffix: String = "",
    val properties: Properties?,
    val name: String = "",
) {
    /** The sizes that give both a width and a height ("300x250"), as SDK ad sizes. */
    val allAdSizes: List<AdSize>
        get() = sizes.mapNotNull { size ->
            val twcAdSize = TwcAdSize(size.name)
            val width = twcAdSize.width
            val height = twcAdSize.height
            if (width != null && height != null) AdSize(width, height) else null
        }
}
