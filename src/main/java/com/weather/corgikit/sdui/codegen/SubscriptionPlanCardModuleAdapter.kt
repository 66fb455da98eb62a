/*
 * Holds the data for one server-driven Subscription Plan Card module, pairing the shared
 * SduiNodeDefinition metadata with the card's content.
 */
package com.weather.corgikit.sdui.codegen

import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Only title and description must be supplied; _type defaults to the card's module type, _id and
 * _name to "unknown", and the tier names, background colour style and tap actions stay null when
 * absent.
 */
data class SubscriptionPlanCardModuleAdapter(
    override val _type: String = "Module:Subscription Plan Card",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,
    val title: String,
    val description: String,
    val tierNames: ImmutableList<SubscriptionCardTierName>? = null,
    val backgroundColorStyle: String? = null,
    val onTapActions: List<Action>? = null
) : SduiNodeDefinition
