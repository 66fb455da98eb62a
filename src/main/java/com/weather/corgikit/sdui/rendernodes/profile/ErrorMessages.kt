/*
 * Holds seven error texts, which EmailFieldViewModel's checks receive. Each property defaults to a
 * "Profile:"-prefixed string, and the generated Moshi adapter uses that default whenever the JSON
 * omits the property.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorMessages(
    val blankEmailErrorText: String = "Profile:enterEmail",
    val blankPasswordErrorText: String = "Profile:enterPassword",
    val emailPasswordNotCorrectErrorText: String = "Profile:emailOrPasswordNoLookRight",
    val generalErrorText: String = "Profile:generalErrorText",
    val generalInvalidCharacterErrorText: String = "Profile:generalInvalidCharacterErrorText",
    val inputOnlySpacesErrorText: String = "Profile:inputOnlySpacesErrorText",
    val tooManyFailedErrorText: String = "Profile:tooManyFailedErrorText",
)
