/*
 * Holds the text of a call-to-action label, which defaults to an empty string.
 */
package com.weather.corgikit.ui.impl.onboarding

data class PremiumUpsellCTA(val text: String = "")
