/*
 * Describes one server-driven UI node as an immutable data class, read from and written to JSON by
 * a Moshi-generated adapter; base keys fall back to their defaults when absent.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi generates this adapter at compile time, and non-null properties without defaults, such as
 * title2 or cta, must be present in the JSON or parsing fails.
 */
@JsonClass(generateAdapter = true)
data class NileModuleAdapter (
    // Base Parse keys should always be defined, but they can be given default values
    override val _type: String = "Module:Nile Module",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",

    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),

    val backgroundImageUrl: String,
    val icon: String,
    val title1: String?,
    val title2: String,
    val richTextDescription: String,
    val cta: String,
    val ctaText: String,
    val backgroundColor: String?,
    val textColor: String?
) : SduiNodeDefinition
