/*
 * Holds the same four account strings plus a userID, each read or written by Gson under its
 * SerializedName key.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

data class AccountResult(

    @SerializedName("birthYear")
    val birthYear: String,

    @SerializedName("email")
    val email: String,

    @SerializedName("firstName")
    val firstName: String,

    @SerializedName("gender")
    val gender: String,

    @SerializedName("userID")
    val userID: String
)
