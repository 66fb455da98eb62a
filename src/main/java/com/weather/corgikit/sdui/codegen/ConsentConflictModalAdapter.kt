/*
 * Holds the text of a server-driven consent conflict modal, read from JSON by a Moshi-generated
 * adapter and exposed through the SduiNodeDefinition metadata properties.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * The metadata properties have defaults and may be absent from the JSON, but the six text
 * properties have none and are non-null, so the generated adapter rejects input where any of them
 * is missing or null.
 */
@JsonClass(generateAdapter = true)
data class ConsentConflictModalAdapter(override val _type: String = "Modal:Consent Conflict Modal",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    val body: String,
    val primaryButton: String,
    val purposeString: String,
    val secondaryButton: String,
    val tip: String,
    val title: String,
) : SduiNodeDefinition
