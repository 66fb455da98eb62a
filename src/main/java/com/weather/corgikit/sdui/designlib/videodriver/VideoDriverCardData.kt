/*
 * Bundles the values one video driver card shows; the thumbnail URL may be null.
 */
package com.weather.corgikit.sdui.designlib.videodriver

import com.weather.corgikit.sdui.viewdata.ContentType

/**
 * Equality covers all six fields, so two cards sharing an id can still differ.
 */
data class VideoDriverCardData(
    val id: String,
    val headline: String,
    val thumbnailUrl: String?,
    val mediaType: ContentType,
    val badge: Badge? = null,
    val tagState: TagState = TagState.NONE,
)
