/*
 * Button subtype of ContentBlock, wrapping a single ButtonMeta.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Polymorphic decoding picks this class when the discriminator is "button".
 */
@Serializable
@SerialName("button")
internal data class ButtonBlock(val meta: ButtonMeta) : ContentBlock()
