package com.weather.Weather.airlock.context

/**
 * One consent answer of the profile: the endpoint that gave it, its purpose, when it was answered,
 * whether it consents and whether the user set it.
 */
data class AirlockConsent(
    val endpoint: String? = null,
    val purpose: String? = null,
    val answerTime: String? = null,
    val consents: Boolean = false,
    val setByUser: Boolean = false,
)
