/*
 * Carries an image's optional caption, title and variants, read from JSON by the adapter generated
 * for it.
 */
package com.weather.corgikit.sdui.rendernodes.article

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.viewdata.Variants

@JsonClass(generateAdapter = true)
data class InternalImageContent(
    val caption: String?,
    val title: String?,
    val variants: Variants?
)
