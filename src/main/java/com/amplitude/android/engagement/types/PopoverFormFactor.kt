/*
 * Popover variant of FormFactor, made of a required screen position plus optional layout,
 * animation, media and alignment settings.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the name "popover"; only position must be present, and missing fields decode as
 * CLASSIC layout or null.
 */
@Serializable
@SerialName("popover")
public data class PopoverFormFactor(
    val position: PopoverPosition,
    override val layout: NudgeStepLayout = NudgeStepLayout.CLASSIC,
    override val textAnimation: String? = null,
    override val mediaPosition: String? = null,
    override val titleAlignment: ContentAlignment? = null,
    override val contentAlignment: ContentAlignment? = null,
) : FormFactor()
