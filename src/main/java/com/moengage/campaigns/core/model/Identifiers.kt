/*
 * Holds optional user identifiers; both default to null, so either serialized key may be absent.
 */
package com.moengage.campaigns.core.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Identifiers(
    val uid: String? = null,
    @SerialName("user_identities") val userIdentities: Map<String, String>? = null
)
