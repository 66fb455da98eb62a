/*
 * Defines a Moshi-parsed data model that holds a module's display strings, error messages and page
 * key, along with the common node properties it shares by implementing SduiNodeDefinition.
 */
package com.weather.corgikit.sdui.codegen

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Moshi builds this class's JSON adapter at compile time. The underscore properties have defaults,
 * so JSON that leaves them out still parses: _type takes the fixed module string, and the
 * analytics and view-data maps stay null. Every other property is a non-null String with no
 * default, so the generated adapter throws JsonDataException if any one is missing or null.
 */
@JsonClass(generateAdapter = true)
data class AccountPasswordEditModuleAdapter(
    override val _type: String = "Module:Account Password Edit Module",
    override val _id: String = "unknown",
    override val _name: String = "unknown",
    override val _impl: String = "client",
    override val _analyticsName: String? = null,
    override val _analyticsEvents: ImmutableMap<String, Boolean>? = null,
    override val _viewData: ImmutableMap<String, ImmutableMap<String, String>>? = null,
    override val _nativeViewDatas: ImmutableList<String>? = null,
    val title: String,
    val description: String,
    val placeholder: String,
    val leftButtonText: String,
    val rightButtonText: String,
    val newPasswordTitle: String,
    val newPasswordDescription: String,
    val newPasswordPlaceholder: String,
    val newPasswordLeftButtonText: String,
    val confirmPasswordPlaceholder: String,
    val newPasswordRightButtonText: String,
    val requestResetText: String,
    val forgotPasswordText: String,
    val passwordResetPageKey: String,
    val generalErrorText: String,
    val incorrectPassword: String,
    val tooManyFailedErrorText: String,
    val samePasswordErrorText: String,
    val similarPasswordErrorText: String,
    val notMatchingPasswordErrorText: String,
    val invalidCharacterErrorText: String,
    val blankCurrentPasswordErrorText: String,
    val leadingOrTrailingWhiteSpaceErrorText: String,
    val passwordSpecialCharacterPhrase: String,
    val passwordLowerAndUpperCasesInclusion: String,
    val passwordNumericInclusion: String,
    val passwordLengthMessage: String
) : SduiNodeDefinition
