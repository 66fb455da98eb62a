/*
 * Response status that Gson reads from the keys Code and Err into responseCode and error.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

data class HttpResponseStatus(
    @SerializedName("Code")
    val responseCode: Int,
    @SerializedName("Err")
    val error: String
)
