/*
 * Describes client-rendered native pages as SDUI node definitions: type, name and id all derive
 * from pageKey, while analytics events and view data stay null.
 */
package com.weather.corgikit.ui.impl.ads

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import kotlinx.collections.immutable.ImmutableMap

sealed class NativeAdPage(
    val pageKey: String,
    override val _analyticsName: String?,
) : SduiNodeDefinition {
    override val _impl: String = "client"
    /**
     * For Radar this gives the type "Native:Landing Radar Tab Page", and that same key is used as
     * name and id.
     */
    override val _type: String = "Native:$pageKey"
    override val _name: String = pageKey
    override val _id: String = pageKey
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null

    data object Radar : NativeAdPage(pageKey = "Landing Radar Tab Page", _analyticsName = "radar")
}
