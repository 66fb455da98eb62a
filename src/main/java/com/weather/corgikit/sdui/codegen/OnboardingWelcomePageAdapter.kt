/*
 * Declares the server-driven UI node for the onboarding welcome page: the shared node fields, each
 * with a default, plus a required data source that has none.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.onboarding.DataSource
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi generates an adapter for this class, so a JSON key that is missing takes the default
 * listed here; dataSource has no default and must be present.
 */
@JsonClass(generateAdapter = true)
data class OnboardingWelcomePageAdapter(
    override val _type: String = "Page:Onboarding Welcome",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    val dataSource: DataSource,
): SduiNodeDefinition
