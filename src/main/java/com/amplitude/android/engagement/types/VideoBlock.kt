/*
 * A ContentBlock subtype tagged "video" in polymorphic encoding; meta has no default, so input
 * must include it.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("video")
data class VideoBlock(
    val meta: VideoMeta
) : ContentBlock()
