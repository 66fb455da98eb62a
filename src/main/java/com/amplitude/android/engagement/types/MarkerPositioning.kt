/*
 * Pairs a tooltip position with an offset, serialized as two fields.
 */
package com.amplitude.android.engagement.types

import kotlinx.serialization.Serializable

@Serializable
data class MarkerPositioning(val position: TooltipPosition, val offset: OffsetValue)
