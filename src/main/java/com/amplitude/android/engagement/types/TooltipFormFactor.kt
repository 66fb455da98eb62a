/*
 * Holds the serializable settings of a tooltip step: an anchor with an optional element selector,
 * a show trigger, a marker and a pointer, plus the layout fields every FormFactor carries.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When a field is absent, the pointer defaults to type NONE and the layout to CLASSIC.
 */
@Serializable
@SerialName("tooltip")
internal data class TooltipFormFactor(
    val anchor: String,
    val anchorSelector: ElementSelector? = null,
    val showOn: TooltipShowOn,
    val marker: Marker,
    val pointer: TooltipPointer? = TooltipPointer(type = TooltipPointerType.NONE),
    override val layout: NudgeStepLayout = NudgeStepLayout.CLASSIC,
    override val textAnimation: String? = null,
    override val mediaPosition: String? = null,
    override val titleAlignment: ContentAlignment? = null,
    override val contentAlignment: ContentAlignment? = null,
) : FormFactor()
