package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An image in a step's content.
 */
@Serializable
@SerialName("image")
data class ImageBlock(
    val meta: ImageMeta,
) : ContentBlock()
