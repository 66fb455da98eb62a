/*
 * Holds one decoded sub tab. It requires a content node, a title and a page key, and has optional
 * strings plus a mutable request-context map that defaults to empty.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition

@JsonClass(generateAdapter = true)
data class SubTab(
    val id: String?,
    val additionalInfo: AdditionalSubtabInfo? = null,
    val content: SduiNodeDefinition,
    val title: String,
    val pageKey: String,
    val slotName: String?,
    val headerId: String?,
    val lotameSegmentId: String?,
    val adUnitOverride: String?,
    val requestContexts: MutableMap<String, Any> = mutableMapOf(),
    val subtitle: String?,
    val backgroundImage: String? = null,
    val backgroundColor: String? = null,

    val headerTitle: String? = null
)
