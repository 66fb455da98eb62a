package com.weather.corgikit.staticassets.features

import kotlinx.serialization.Serializable

/**
 * `verifyingConsent`: list of consent page mappings
 */
@Serializable
data class States (
    val starting: State = State(),
    val onboarding: State? = State("Onboarding Welcome Page", listOf("Onboarding Welcome Page")),
    val verifyingConsent: List<ConsentPageMapping> = listOf(),
    val running: State? = State("Landing Page | V2", listOf("Landing Page | V2", "Landing Home Tab Page")),
    val backgrounding: State? = null,
    val foregrounding: State? = null,
)
