/*
 * Describes a server-driven UI node whose JSON carries identifying metadata plus three child node
 * definitions; ProfileDisplaySettingsContainerAdapterJsonAdapter reads and writes it.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass

/**
 * Only units and autoplay lack defaults, so JSON must supply them; every other property falls back
 * to the value shown here.
 */
@JsonClass(generateAdapter = true)
public data class ProfileDisplaySettingsContainerAdapter(
    public override val _type: String = "Module:Profile Settings Display Module Container",
    public override val _id: String = "unknown",
    public override val _name: String = "unknown",
    public override val _impl: String = "client",
    public override val _analyticsName: String? = null,
    public override val _analyticsEvents: kotlinx.collections.immutable.ImmutableMap<kotlin.String,
        kotlin.Boolean>? = null,
    public override val _viewData: kotlinx.collections.immutable.ImmutableMap<kotlin.String,
        kotlinx.collections.immutable.ImmutableMap<kotlin.String, kotlin.String>>? = null,
    public val units: SduiNodeDefinition,
    public val autoplay: SduiNodeDefinition,
    public val appExperience: SduiNodeDefinition? = null,
) : SduiNodeDefinition
