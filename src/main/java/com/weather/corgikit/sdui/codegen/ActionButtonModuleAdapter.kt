package com.weather.corgikit.sdui.codegen

import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Generated adapter for Module:Action Button.
 */
public data class ActionButtonModuleAdapter(
	override val _type: String = "Module:Action Button",
	override val _id: String = "unknown",
	override val _name: String = "unknown",
	override val _impl: String = "client",
	override val _analyticsName: String? = null,
	override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
	override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
	override val _nativeViewDatas: ImmutableList<String>? = null,
	public val imageName: String? = null,
	public val title: String? = null,
	public val style: String? = null,
	public val topPadding: Float? = null,
	public val bottomPadding: Float? = null,
	public val leadingPadding: Float? = null,
	public val trailingPadding: Float? = null,
	public val onTapActions: List<Action>? = null,
) : SduiNodeDefinition
