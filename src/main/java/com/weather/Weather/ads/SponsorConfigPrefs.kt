/*
 * Holds the stored sponsor pop-up count, last-shown time and subscription flag.
 */
package com.weather.Weather.ads

data class SponsorConfigPrefs(
    val sponsorPopUpCount: Int,
    val sponsorPopUpTimeLastShown: Long,
    val isSubscribedViaSponsor: Boolean,
)
