/*
 * Describes one slide: a drawable resource ID plus title and subtitle text.
 */
package com.weather.corgikit.ui.stateless.onboarding

import androidx.annotation.DrawableRes

data class OnboardingValuePropSlide(
    @DrawableRes val image: Int,
    val title: String,
    val subtitle: String
)
