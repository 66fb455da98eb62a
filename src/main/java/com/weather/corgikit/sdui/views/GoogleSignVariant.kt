/*
 * A closed set of four singleton variants, each returning a fixed string with a Profile: prefix
 * through a getter. Because the set is sealed, a when over GoogleSignVariant can be exhaustive
 * without an else branch.
 */
package com.weather.corgikit.sdui.views

sealed interface GoogleSignVariant {
    val text: String

    data object SignIn : GoogleSignVariant {
        override val text: String
            get() = "Profile:signInWithGoogle"
    }

    data object SignUp : GoogleSignVariant {
        override val text: String
            get() = "Profile:signUpWithGoogle"
    }

    data object GoogleSignUp : GoogleSignVariant {
        override val text: String
            get() = "Profile:googleSignUp"
    }

    data object ContinueWithGoogle : GoogleSignVariant {
        override val text: String
            get() = "Profile:continueWithGoogle"
    }
}
