/*
 * Serializable authentication data for network requests; Jwt holds a token together with a user
 * identifier.
 */
package com.moengage.core.internal.rest

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("authData")
sealed class NetworkAuthenticationData {

    @Serializable
    data class Jwt(val token: String, val identifier: String) : NetworkAuthenticationData()
}
