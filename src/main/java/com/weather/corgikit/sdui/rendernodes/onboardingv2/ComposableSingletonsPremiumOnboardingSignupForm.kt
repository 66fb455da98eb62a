package com.weather.corgikit.sdui.rendernodes.onboardingv2

import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.rendernodes.insight.ModuleSelectorLambda
import com.weather.resources.AppTheme
import com.weather.resources.appColors

// Placeholder first name, email and password rows for the form previews.
@Composable
internal fun ColumnScope.renderPlaceholderFormFields(scrollState: ScrollState) {
    // The rows appear in call order, first name then email then password, and each pairs a
    // drawable icon with an "Onboarding:" localization key.
    PlaceholderInputRow(R.drawable.ic_profile_person, "Onboarding:firstName")
    PlaceholderInputRow(R.drawable.ic_email, "Onboarding:email")
    PlaceholderInputRow(R.drawable.ic_locked, "Onboarding:password")
}

// No-op click handler of the placeholder Google button.
private fun emptyAction() {
}

// Outlined placeholder "Continue with Google" button for the form previews.
@Composable
internal fun renderGoogleContinueButton() {
    // Passing onClick makes the Surface clickable, so it reacts to presses while emptyAction does
    // nothing; 47.dp matches the height of the sign-in form's preview Google button.
    Surface(
               color = appColors.dove,
               shape = RoundedCornerShape(8.dp),
               border = BorderStroke(1.dp, appColors.koala20),
               modifier = (Modifier).fillMaxWidth().height(47.dp),
               onClick = ::emptyAction
    ) {
        renderGoogleContinueButtonContent()
    }
}

/**
 * Lays out the Google logo and label as one horizontally centered group with a 10.dp gap,
 * vertically centered in the button.
 */
@Composable
private fun renderGoogleContinueButtonContent() {
    Row(
               modifier = (Modifier).fillMaxWidth(),
               horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
               verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription keeps the logo out of accessibility output, so only the text
        // label is announced.
        Image(
                   painter = painterResource(R.drawable.google_logo),
                   contentDescription = null,
                   modifier = (Modifier).size(20.dp)
        )
        val bodySBold = AppTheme.typography.bodySBold
        Text(
                   text = "Continue with Google",
                   color = appColors.panther,
                   style = bodySBold

        )
    }
}

// Signup form preview without an error.
@Composable
internal fun renderSignupFormPreview() {
    // Passes no error, and rememberScrollState gives each preview its own scroll position starting
    // at 0.
    PremiumOnboardingSignupFormContent(
        PreviewConfig,
        null,
        true,
        true,
        false,
        true,
        true,
        rememberScrollState(),
        previewPlaceholderSocialButton(),
        previewPlaceholderFormFields()
    )
}

// Signup form preview showing an existing-account error.
@Composable
internal fun renderSignupFormErrorPreview() {
    // Passes an exception carrying a user-facing message, and its first flag is false where the
    // plain preview passes true.
    PremiumOnboardingSignupFormContent(
        PreviewConfig,
        IllegalStateException("An account with that email already exists."),
        false,
        true,
        false,
        true,
        true,
        rememberScrollState(),
        previewPlaceholderSocialButton(),
        previewPlaceholderFormFields()
    )
}

// Signup form preview with the alternate flag combination.
@Composable
internal fun renderSignupFormVariantPreview() {
    // Same as the plain preview except that the second and third flags are swapped, false then
    // true.
    PremiumOnboardingSignupFormContent(
        PreviewConfig,
        null,
        true,
        false,
        true,
        true,
        true,
        rememberScrollState(),
        previewPlaceholderSocialButton(),
        previewPlaceholderFormFields()
    )
}
