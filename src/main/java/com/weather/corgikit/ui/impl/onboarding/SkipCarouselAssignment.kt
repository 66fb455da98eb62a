/*
 * Holds one user's skip-carousel assignment; Fallback means the carousel is shown and the user is
 * not bucketed.
 */
package com.weather.corgikit.ui.impl.onboarding

data class SkipCarouselAssignment(
    val skipsCarousel: Boolean,
    val isBucketed: Boolean,
) {
    companion object {
        val Fallback: SkipCarouselAssignment = SkipCarouselAssignment(false, false)
    }
}
