/*
 * Login request body carrying only the endpoint ID, under the key EndpointID.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

data class LoginPayload(@SerializedName("EndpointID") val endpointId: String)
