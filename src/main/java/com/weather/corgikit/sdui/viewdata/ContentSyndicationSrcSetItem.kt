package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

/**
 * Represents a single entry in the imageSrcSet array.
 * @param src A nullable URL for the image
 * @param variant A nullable [Variant] of the image
 * @param id A nullable String containing the ID for the asset
 */
@JsonClass(generateAdapter = true)
data class ContentSyndicationSrcSetItem(
    val src: String?,
    val variant: Variant?,
    val id: String?
)
