/*
 * Modal FormFactor variant, serialized by kotlinx.serialization under the "modal" type name.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any field missing from the payload decodes to its default, so clicking outside closes the modal
 * only when the payload enables it.
 */
@Serializable
@SerialName("modal")
internal data class ModalFormFactor(
    override val layout: NudgeStepLayout = NudgeStepLayout.CLASSIC,
    override val textAnimation: String? = null,
    override val mediaPosition: String? = null,
    override val titleAlignment: ContentAlignment? = null,
    override val contentAlignment: ContentAlignment? = null,
    val canClickOutsideToClose: Boolean = false
) : FormFactor()
