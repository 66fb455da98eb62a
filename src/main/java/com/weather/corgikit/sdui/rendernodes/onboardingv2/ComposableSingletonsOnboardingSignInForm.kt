package com.weather.corgikit.sdui.rendernodes.onboardingv2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.uicontrols.elements.Space
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.views.GoogleLoginButtonContent
import com.weather.corgikit.sdui.views.GoogleSignVariant
import com.weather.resources.AppTheme
import com.weather.resources.appColors

// Sign-in form filled with the preview Google button and the email/password labels.
@Composable
internal fun renderSignInFormPreview() {
    SignInFormContent(
       enabled = true,
       googleSignInButton = {
        renderGoogleButtonPreview()
    },
       emailPasswordFields = {
        renderEmailPasswordFieldsPreview()
    }
    )
}

// Full-width "continue with Google" button used in the sign-in form preview.
@Composable
internal fun renderGoogleButtonPreview() {
    // Height 47dp matches the outlined placeholder button in the signup previews, so both forms
    // show the same button size.
    GoogleLoginButtonContent(
                                   (Modifier).fillMaxWidth().height(47.dp),
                                   GoogleSignVariant.ContinueWithGoogle,
                                   true
    )
}

// Placeholder email and password labels separated by a fixed space.
@Composable
internal fun renderEmailPasswordFieldsPreview() {
// These two labels are emitted without a wrapping layout, so the caller's slot decides how they
// stack.
LocalizedText(
        "Onboarding:email",
        (Modifier).fillMaxWidth(),
        style = AppTheme.typography.bodyMRegular,
        color = appColors.panther
)
    // This 16dp gap is the only spacing between the labels; without it they touch.
    Space(16.dp)
    LocalizedText(
        "Onboarding:password",
        (Modifier).fillMaxWidth(),
        style = AppTheme.typography.bodyMRegular,
        color = appColors.panther
)
}
