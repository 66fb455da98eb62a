/*
 * Models a server-driven UI page node: a required screen image, an optional background color, and
 * the SduiNodeDefinition metadata, whose properties fall back to defaults when absent.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi generates the adapter below, which treats the eight underscore properties as optional and
 * screenImage as required.
 */
@JsonClass(generateAdapter = true)
data class TabletOnboardingWelcomeBackgroundPageAdapter(
    override val _type: String = "Page:Tablet Onboarding Welcome Logo Page",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    val screenImage: String,
    val backgroundColor: String?
) : SduiNodeDefinition
