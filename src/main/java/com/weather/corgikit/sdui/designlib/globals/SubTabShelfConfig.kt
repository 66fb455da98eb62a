/*
 * Describes a sub-tab shelf: an optional leading action, the tab labels, and the selected index,
 * which defaults to 0.
 */
package com.weather.corgikit.sdui.designlib.globals

import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import kotlinx.collections.immutable.ImmutableList

data class SubTabShelfConfig(
    val leading: ShelfAction? = null,
    val tabs: ImmutableList<String>,
    val selected: Int = 0
)
