/*
 * Describes the Email Communications Toggle module. The shared SDUI properties have defaults, so
 * Moshi's generated adapter fills them when keys are absent. The two module-specific properties
 * have no defaults: a missing toggles key fails parsing, while a missing disclaimer becomes null.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import com.weather.corgikit.sdui.rendernodes.profile.account.EmailCommunicationsToggleModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf

/**
 * generateAdapter makes Moshi generate the JSON adapter for this class at build time.
 */
@JsonClass(generateAdapter = true)
data class EmailCommunicationsToggleModuleAdapter(
    override val _type: String = "Module:Email Communications Toggle Module",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = persistentListOf(),
    // Module-specific
    val languageAvailabilityDisclaimerText: String?,
    val toggles: ImmutableList<EmailCommunicationsToggleModel>,
) : SduiNodeDefinition
