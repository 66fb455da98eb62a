package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.subscription.TierInfo
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * The definition for the Subscription Details module.
 */
@JsonClass(generateAdapter = true)
data class SubscriptionDetailsModuleAdapter(
    override val _type: String = "Module:Subscription Details Module",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,
    val subscriptionPageKey: String,
    val switchAccountPageKey: String,
    val manageSubscriptionURL: String,
    val tierInfo: ImmutableList<TierInfo>,
    val seeingIncorrectAccountLabel: String? = null,
    val switchLabel: String? = null,
    val loginLabel: String? = null,
    val loginPageKey: String? = null,
) : SduiNodeDefinition
