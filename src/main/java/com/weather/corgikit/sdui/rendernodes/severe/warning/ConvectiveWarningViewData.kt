/*
 * Holds an optional headline, text and asOf value, plus an immutable list of warning boxes.
 */
package com.weather.corgikit.sdui.rendernodes.severe.warning

import kotlinx.collections.immutable.ImmutableList

internal data class ConvectiveWarningViewData(
    val headline: String?,
    val text: String?,
    val asOf: Long?,
    val boxes: ImmutableList<ConvectiveWarningBox>,
)
