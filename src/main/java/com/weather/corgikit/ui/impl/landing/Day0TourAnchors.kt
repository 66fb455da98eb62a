/*
 * Anchor ids that tour steps use to point at landing elements.
 */
package com.weather.corgikit.ui.impl.landing

internal object Day0TourAnchors {
    const val PROFILE: String = "landing-profile"
    const val THIS_WEEK_HEADER: String = "landing-this-week-header"
}
