/*
 * Holds the initially selected sub-tab index and the sub-tab list, which defaults to empty when
 * JSON omits it.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@JsonClass(generateAdapter = true)
data class DynamicSubtabsInstanceData(
    val initiallySelectedSubtab: Int,
    val subtabs: ImmutableList<SubTab> = persistentListOf(),
)
