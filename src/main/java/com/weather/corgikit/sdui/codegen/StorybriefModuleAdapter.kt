/*
 * Declares a storybrief module node for the generated Moshi adapter. Every field except content
 * has a default, so JSON may omit those keys.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.article.StoryBriefContent
import kotlinx.collections.immutable.ImmutableMap

/**
 * content has no default, so JSON that lacks it fails to parse.
 */
@JsonClass(generateAdapter = true)
data class StorybriefModuleAdapter(
    override val _type: String = "Module:Storybrief",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val content: StoryBriefContent
) : SduiNodeDefinition
