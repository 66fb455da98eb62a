/*
 * Declares a server-driven UI module node as an immutable data class that Moshi reads through a
 * generated adapter. The underscore metadata fields take their defaults when absent from JSON.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * Moshi's generated adapter throws JsonDataException when the non-null, default-less icon,
 * description or cta is missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class UsumacintaModuleAdapter(
    override val _type: String = "Module:Usumacinta Module",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    val icon: String,
    val description: String,
    val cta: String,
    val backgroundColor: String?,
    val backgroundColorStyle: String?,
    val textColor: String?,
): SduiNodeDefinition
