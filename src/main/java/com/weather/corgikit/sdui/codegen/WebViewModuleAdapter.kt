/*
 * Describes a web view node in the server-driven UI tree: seven shared node properties with
 * fallback defaults, plus a required content string, which WebViewModuleAdapterJsonAdapter reads
 * from and writes to JSON.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

@JsonClass(generateAdapter = true)
data class WebViewModuleAdapter(
    override val _type: String = "Module:Webview",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val content: String,
) : SduiNodeDefinition
