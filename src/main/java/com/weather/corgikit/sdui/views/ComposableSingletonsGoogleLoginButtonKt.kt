/*
 * Stores composable lambdas as vals, so each is created once and shared. Four label lambdas draw
 * fixed text in the app's volcano color through LocalizedText. Four button lambdas render
 * GoogleLoginButtonContent at full width with a chosen GoogleSignVariant and enabled flag. Between
 * them they cover continue, sign-up, sign-in and disabled sign-in.
 */
package com.weather.corgikit.sdui.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.getAppColors

/**
 * Composable lambdas for the Google login button labels and variants.
 */
object ComposableSingletonsGoogleLoginButtonKt {
    /**
     * The color comes from getAppColors() each time the lambda composes, not once when the val is
     * created.
     */
    internal val continueWithGoogleLabel: @Composable () -> Unit = {
        LocalizedText(
            text = "Continue With Google",
            color = getAppColors().volcano,
        )
    }

    internal val continueWithGoogleButton: @Composable () -> Unit = {
        GoogleLoginButtonContent(
            buttonModifier = Modifier.fillMaxWidth(),
            googleSignVariant = GoogleSignVariant.ContinueWithGoogle,
            isEnabled = true,
        )
    }

    internal val signUpButton: @Composable () -> Unit = {
        GoogleLoginButtonContent(
            buttonModifier = Modifier.fillMaxWidth(),
            googleSignVariant = GoogleSignVariant.SignUp,
            isEnabled = true,
        )
    }

    internal val signInButton: @Composable () -> Unit = {
        GoogleLoginButtonContent(
            buttonModifier = Modifier.fillMaxWidth(),
            googleSignVariant = GoogleSignVariant.SignIn,
            isEnabled = true,
        )
    }

    /**
     * Uses the same variant as signInButton, and only isEnabled = false differs, giving the
     * disabled sign-in form.
     */
    internal val disabledSignInButton: @Composable () -> Unit = {
        GoogleLoginButtonContent(
            buttonModifier = Modifier.fillMaxWidth(),
            googleSignVariant = GoogleSignVariant.SignIn,
            isEnabled = false,
        )
    }

    internal val signInLabel: @Composable () -> Unit = {
        LocalizedText(
            text = "Sign In",
            color = getAppColors().volcano,
        )
    }

    internal val signUpLabel: @Composable () -> Unit = {
        LocalizedText(
            text = "Sign Up",
            color = getAppColors().volcano,
        )
    }

    /**
     * Fixed literal text like the other labels, and nothing in this object links it to
     * disabledSignInButton.
     */
    internal val disabledStateLabel: @Composable () -> Unit = {
        LocalizedText(
            text = "Disabled State",
            color = getAppColors().volcano,
        )
    }

}
