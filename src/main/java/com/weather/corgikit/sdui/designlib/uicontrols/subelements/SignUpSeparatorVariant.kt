/*
 * Defines the choices for a sign-up separator label: two fixed objects with set text strings, and
 * a custom variant holding any caller-supplied text.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.subelements

sealed interface SignUpSeparatorVariant {
    val text: String

    data object SignUpWithMail : SignUpSeparatorVariant {
        override val text: String ="Profile:orSignUpWith"
    }

    data object SignInWithMail : SignUpSeparatorVariant {
        override val text: String ="Profile:orSignInWith"
    }

    data class CustomSeparatorVariant(
        override val text: String
    ) : SignUpSeparatorVariant
}
