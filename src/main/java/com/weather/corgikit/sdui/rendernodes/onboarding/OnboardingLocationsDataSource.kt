/*
 * JSON-decoded onboarding location row, whose type string supplies both its preference tag and its
 * icon.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.squareup.moshi.JsonClass
import com.weather.corgikit.R

@JsonClass(generateAdapter = true)
data class OnboardingLocationsDataSource(
    val locationTitle: String,
    val locationSubtitle: String,
    internal val locationType: String,
) {
    val preferenceLocationTag: String = locationType
    /**
     * Any type not listed, including "other", falls back to the generic location icon.
     */
    val iconRes = when (locationType) {
        "current" -> R.drawable.ic_current_location
        "home" -> R.drawable.ic_home
        "work" -> R.drawable.ic_work
        else -> R.drawable.ic_location
    }
}
