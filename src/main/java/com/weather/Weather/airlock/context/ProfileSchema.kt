/*
 * Immutable profile snapshot whose fields all default to null, so ProfileSchema() is an entirely
 * empty profile.
 */
package com.weather.Weather.airlock.context

data class ProfileSchema(
        val preferences: Preferences? = null,
        val locations: List<Location>? = null,
        val userId: String? = null,
        val endpoints: List<Endpoint>? = null,
        val consents: List<AirlockConsent>? = null,
        val services: List<Service>? = null
)
