/*
 * Pairs a key with sub-tab data. Null is a shared instance keyed "null" that selects index 0 and,
 * through the default, has no sub-tabs.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DynamicSubtabsViewData(
    override val key: String,
    val response: DynamicSubtabsInstanceData,
) : ViewData {
    companion object {
        val Null = DynamicSubtabsViewData("null", DynamicSubtabsInstanceData(initiallySelectedSubtab = 0))
    }
}
