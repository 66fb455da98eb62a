/*
 * Serializable wrapper that carries only which pin pointer style to use.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
public data class PinPointer(
    val type: PinPointerType,
)
