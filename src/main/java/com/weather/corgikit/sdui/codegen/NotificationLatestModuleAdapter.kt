/*
 * Describes a server-driven UI module as a JSON-mapped data class, pairing node metadata that
 * falls back to defaults with five display strings.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi fills absent metadata fields from their defaults, but the five text fields have neither a
 * default nor a nullable type, so JSON missing any of them fails to parse.
 */
@JsonClass(generateAdapter = true)
data class NotificationLatestModuleAdapter(
    override val _type: String = "Module:Notification Latest Module",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    val allClearText: String,
    val expectingSomethingText: String,
    val noNotificationsText: String,
    val notificationsOffText: String,
    val manageNotificationsText: String,
) : SduiNodeDefinition
