/*
 * Wraps a single pointer type so a tooltip can serialize its pointer setting.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
internal data class TooltipPointer(
    val type: TooltipPointerType,
)
