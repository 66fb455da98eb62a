/*
 * Holds the server-driven UI node data for a password reset module, built from JSON by Moshi. The
 * underscore fields carry node metadata with fallback defaults, and the other fields carry display
 * and error text for the module.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi generates this adapter at compile time. Fields with defaults may be absent from the JSON.
 * Non-null text fields without defaults are required, so a payload missing one fails to parse.
 */
@JsonClass(generateAdapter = true)
data class PasswordResetModuleAdapter(
    override val _type: String = "Module:Password Reset Module",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,
    val checkEmailDescription: String,
    val checkEmailSubtitle: String,
    val didntReceiveDescription: ImmutableList<String>,
    val emptyEmailErrorText: String,
    val forgotPasswordCancelButtonText: String,
    val forgotPasswordDescription: String,
    val forgotPasswordEmailPlaceholderText: String,
    val forgotPasswordSubmitText: String,
    val forgotPasswordSubtitle: String,
    val forgotPasswordTitle: String,
    val generalErrorText: String,
    val invalidEmailInputErrorText: String,
    val resendLinkText: String,
    val resentDescription: String,
    val resentSubtitle: String
) : SduiNodeDefinition
