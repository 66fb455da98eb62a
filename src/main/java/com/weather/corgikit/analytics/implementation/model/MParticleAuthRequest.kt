/*
 * Request body for the mParticle token call, defaulting to the client-credentials grant and the
 * mParticle API audience.
 */
package com.weather.corgikit.analytics.implementation.model

data class MParticleAuthRequest(
    val client_id: String,
    val client_secret: String,
    val audience: String = "https://api.mparticle.com",
    val grant_type: String = "client_credentials"
)
