/*
 * Describes one landing tab item for server-driven UI as an immutable data class that Moshi
 * converts to and from JSON. Because it implements SduiNodeDefinition, its underscore-prefixed
 * fields have defaults, while the tab's page key, icons, type and title must be supplied.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi's generated adapter uses the declared default for any property missing from the JSON, but
 * pageKey, selectedIcon, unselectedIcon, tabType and title have none, so parsing fails when any of
 * them is absent.
 */
@JsonClass(generateAdapter = true)
public data class LandingTabItemAdapter(
    override val _type: String = "Element:Landing Tab Item",
    override val _id: String = "unknown",
    override  val _name: String = "unknown",
    override  val _impl: String = "client",
    override  val _analyticsName: String? = null,
    override  val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override  val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override  val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    val pageKey: String,
    val selectedIcon: String,
    val unselectedIcon: String,
    val tabType: String,
    val title: String,
    val requestContexts: Map<String,Any?> = emptyMap(),
    val lotameSegmentId: String? = null,
    val overrideColorStyle: TabOverrideColorStyle? = null,
    val prefetch: Boolean = false,
) : SduiNodeDefinition
