/*
 * Declares preview and placeholder content for the premium onboarding signup form. Three preview
 * lambdas call PremiumOnboardingSignupFormContent with PreviewConfig and the same placeholder
 * social-button and form-field slots. They differ only in the error passed and the three unnamed
 * booleans after it. The remaining lambdas draw a list of placeholder fields and a bordered button
 * row with the Google logo.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppColors
import com.weather.resources.AppTheme

/**
 * hasCredentials and showLoadingSpinner are named in their own positions, which Kotlin requires
 * for the positional arguments after them to be accepted; reordering the function's parameters
 * would break all three previews. This one passes no error and the booleans true, false, true.
 */
internal val premiumOnboardingSignupFormFormPreviewContent: @Composable () -> Unit = {
    PremiumOnboardingSignupFormContent(
        PreviewConfig,
        null,
        true,
        false,
        true,
        hasCredentials = true,
        showLoadingSpinner = true,
        rememberScrollState(),
        previewPlaceholderSocialButton(),
        previewPlaceholderFormFields()
    )
}

internal val premiumOnboardingSignupFormFilledFormPreviewContent: @Composable () -> Unit = {
    PremiumOnboardingSignupFormContent(
        PreviewConfig,
        null,
        true,
        true,
        false,
        hasCredentials = true,
        showLoadingSpinner = true,
        rememberScrollState(),
        previewPlaceholderSocialButton(),
        previewPlaceholderFormFields()
    )
}

/**
 * This is the only preview that supplies a non-null error, an IllegalStateException, together with
 * the booleans false, true, false.
 */
internal val premiumOnboardingSignupFormErrorFormPreviewContent: @Composable () -> Unit = {
    PremiumOnboardingSignupFormContent(
        PreviewConfig,
        IllegalStateException("An account with that email already exists."),
        false,
        true,
        false,
        hasCredentials = true,
        showLoadingSpinner = true,
        rememberScrollState(),
        previewPlaceholderSocialButton(),
        previewPlaceholderFormFields()
    )
}

/**
 * Draws three placeholder rows for first name, email and password, each built from an icon
 * drawable and a localization key.
 */
internal val PrePremiumOnboardingSignupFormplaceholderFormContent: @Composable ColumnScope.(ScrollState) -> Unit = {
    PlaceholderInputRow(R.drawable.ic_profile_person, "Onboarding:firstName")
    PlaceholderInputRow(R.drawable.ic_email, "Onboarding:email")
    PlaceholderInputRow(R.drawable.ic_locked, "Onboarding:password")
}

internal val PrePremiumOnboardingSignupFormgoogleButtonContent: @Composable () -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription marks the logo as decorative, so accessibility services read
        // only the text beside it; the 10 dp spacing keeps logo and text centered as one group.
        Image(
            painter = painterResource(R.drawable.google_logo),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )

        LocalizedText(
            resourceKey = "Continue with Google",
            style = AppTheme.typography.bodySBold,
            color = AppColors.panther,
        )
    }
}

/**
 * Wraps the Google row in a full-width, 47 dp tall surface with 8 dp corners, a dove fill and a 1
 * dp koala20 border.
 */
internal val PrePremiumOnboardingSignupFormsignupButtonContent: @Composable () -> Unit = {
    Surface(
        onClick = {},
        modifier = Modifier
            .fillMaxWidth()
            .height(47.dp),
        shape = RoundedCornerShape(8.dp),
        color = AppColors.dove,
        border = BorderStroke(1.dp, AppColors.koala20),
    ) {
        PrePremiumOnboardingSignupFormgoogleButtonContent()
    }
}
