/*
 * Login response data; Gson maps the lowercase-prefixed key endpointID to endpointId.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

data class LoginData(
    @SerializedName("endpointID") val endpointId: String
)
