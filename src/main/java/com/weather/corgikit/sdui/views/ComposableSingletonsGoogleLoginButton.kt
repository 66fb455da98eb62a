/*
 * Renders a design-time preview that stacks full-width Google login button content for the SignIn,
 * SignUp and ContinueWithGoogle variants, each under a label in the volcano color, followed by a
 * disabled instance. GoogleSignUp is not shown. The function is private and exists only for the
 * preview tooling.
 */
package com.weather.corgikit.sdui.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.appColors

// Each variant is shown under a label; the last one shows the disabled state.
@Preview
@Composable
private fun GoogleLoginButtonVariantsPreview() {
    Column {
        LocalizedText("Sign In", color = appColors.volcano)
        GoogleLoginButtonContent(Modifier.fillMaxWidth(), GoogleSignVariant.SignIn, true)

        LocalizedText("Sign Up", color = appColors.volcano)
        GoogleLoginButtonContent(Modifier.fillMaxWidth(), GoogleSignVariant.SignUp, true)

        LocalizedText("Continue With Google", color = appColors.volcano)
        GoogleLoginButtonContent(Modifier.fillMaxWidth(), GoogleSignVariant.ContinueWithGoogle, true)

        LocalizedText("Disabled State", color = appColors.volcano)
        // This row repeats the first row's variant, so the false third argument is its only
        // difference.
        GoogleLoginButtonContent(Modifier.fillMaxWidth(), GoogleSignVariant.SignIn, false)
    }
}
