/*
 * Holds the welcome sign-in style and whether the user was bucketed; Fallback is the Standard
 * style, not bucketed.
 */
package com.weather.corgikit.ui.impl.onboarding

import com.weather.corgikit.ui.stateless.onboarding.WelcomeSignInStyle

data class WelcomeSignInAssignment(
    val style: WelcomeSignInStyle,
    val isBucketed: Boolean,
) {
    companion object {
        val Fallback: WelcomeSignInAssignment =
            WelcomeSignInAssignment(WelcomeSignInStyle.Standard, isBucketed = false)
    }
}
