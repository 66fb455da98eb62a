/*
 * Holds fifteen optional string values for a sign-up form's fields and icons, each defaulting to
 * null when absent. The @JsonClass annotation has Moshi's code generator produce
 * FieldsMetaDataSignUpJsonAdapter, which reads and writes all fifteen properties.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FieldsMetaDataSignUp(
    val genderText: String? = null,
    val notToSayText: String? = null,
    val getEmailsText: String? = null,
    val getMorningBriefText: String? = null,
    val maleGenderText: String? = null,
    val otherGenderText: String? = null,
    val femaleGenderText: String? = null,
    val passwordHideIcon: String? = null,
    val passwordShowIcon: String? = null,
    val genderDescription: String? = null,
    val emailPlaceholderText: String? = null,
    val genderPlaceholderText: String? = null,
    val passwordPlaceholderText: String? = null,
    val passwordRequirementText: String? = null,
    val firstNamePlaceholderText: String? = null
)
