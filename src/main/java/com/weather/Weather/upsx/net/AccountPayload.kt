/*
 * Holds four account strings that Gson maps to and from JSON under each SerializedName key.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

data class AccountPayload(
    @SerializedName("birthYear")
    val birthYear: String,

    @SerializedName("email")
    val email: String,

    @SerializedName("firstName")
    val firstName: String,

    @SerializedName("gender")
    val gender: String
)
