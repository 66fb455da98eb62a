/*
 * Defines the data for a Red Cross module node. The node carries a title, a subtitle, an image, a
 * call-to-action label and a list of actions for a tap. The annotation has Moshi generate its JSON
 * adapter.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * The metadata fields have defaults, so JSON may omit them. The five content fields have none and
 * must be present.
 */
@JsonClass(generateAdapter = true)
public data class RedCrossModuleAdapter(
    override val _type: String = "Module:Red Cross",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,
    val title: String,
    val subTitle: String,
    val image: String,
    val ctaLabel: String,
    val onTap: ImmutableList<Action>,
) : SduiNodeDefinition
