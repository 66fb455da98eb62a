/*
 * Pairs a SubTab with a header and title, forwarding the SubTab's fields through getters.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.viewdata.SubTab

data class TabState(
    val subTab: SubTab,
    val header: Header,
    val title: String
) {
    // Delegated to subTab
    val pageKey: String get() = subTab.pageKey
    /**
     * Each getter reads subTab on every access, so TabState keeps no separate copy of these
     * values.
     */
    val id: String? get() = subTab.id
    val slotName: String? get() = subTab.slotName
    val content: SduiNodeDefinition get() = subTab.content
    val backgroundImage: String? get() = subTab.backgroundImage
    val backgroundColor: String? get() = subTab.backgroundColor
}
