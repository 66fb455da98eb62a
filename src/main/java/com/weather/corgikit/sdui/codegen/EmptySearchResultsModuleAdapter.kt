/*
 * Holds the data for an empty-state module node, which implements SduiNodeDefinition and is read
 * from JSON by a Moshi-generated adapter. The underscore-prefixed node header fields fall back to
 * their defaults when the JSON leaves them out.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.actions.Action
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * The icon and message fields are non-null and have no defaults, so the generated adapter fails on
 * JSON that lacks either of them. The optional call-to-action text and its onCtaTap actions may be
 * null.
 */
@JsonClass(generateAdapter = true)
data class EmptySearchResultsModuleAdapter(
    override val _type: String = "Module:Empty State",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    val icon: String,
    val message: String,
    val ctaText: String?,
    val onCtaTap: ImmutableList<Action>?,
    val hidePadding: Boolean?,
) : SduiNodeDefinition
