/*
 * Declares the SDUI node for a page whose content sits under a premium overlay lock, with the
 * shared node metadata plus one content property.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.contentoverlaylock.PremiumOverlayLockContent
import kotlinx.collections.immutable.ImmutableMap

/**
 * Every property except content has a default, so content is the only field JSON must supply.
 */
@JsonClass(generateAdapter = true)
data class PremiumOverlayLockAdapter(
    override val _type: String = "Page:Content with Premium Overlay Lock",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val content: PremiumOverlayLockContent
) : SduiNodeDefinition
