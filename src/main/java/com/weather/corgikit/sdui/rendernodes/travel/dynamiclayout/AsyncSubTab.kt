/*
 * Describes one sub-tab: its content node, an optional page definition, display text, a page key
 * and optional targeting and ad overrides.
 */
package com.weather.corgikit.sdui.rendernodes.travel.dynamiclayout

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.composer.sdui.PageDefinition

/**
 * Unless one is supplied, each instance gets its own new, empty requestContexts map.
 */
data class AsyncSubTab(
    val id: String?,
    val content: SduiNodeDefinition,
    val pageDefinition: PageDefinition?,
    val title: String,
    val subtitle: String?,
    val pageKey: String,
    val slotName: String?,
    val lotameSegmentId: String?,
    val adUnitOverride: String?,
    val requestContexts: Map<String, Any> = mutableMapOf(),
)
