/*
 * Holds a story brief's optional title and its non-null list of highlight strings.
 */
package com.weather.corgikit.sdui.rendernodes.article

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoryBriefContent(
    val title: String?,
    val highlights: List<String>
)
