/*
 * Immutable Moshi model implementing SduiNodeDefinition: eight underscore-prefixed properties with
 * defaults, three required strings and one optional override, decoded and encoded by
 * CardStackModuleAdapterJsonAdapter.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Only title, videoPageKey and articlePageKey lack defaults, so JSON without them fails to decode;
 * every other key may be omitted.
 */
@JsonClass(generateAdapter = true)
data class CardStackModuleAdapter(
    override val _type: String = "Module:Editorial Segments Carousel",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    val title: String,
    val videoPageKey: String,
    val articlePageKey: String,
    val videoListIdOverride: String? = null
) : SduiNodeDefinition
