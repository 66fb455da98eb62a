/*
 * Holds the list of tabs and the index of the tab shown first, defaulting to no tabs and index
 * zero.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@JsonClass(generateAdapter = true)
data class DynamicTabsInstanceData(
    val tabs: ImmutableList<TabData> = persistentListOf(),
    val initiallySelectedTab: Int = 0
)
