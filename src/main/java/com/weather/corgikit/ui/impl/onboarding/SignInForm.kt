package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.uicontrols.elements.Space
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.views.GoogleLoginButtonContent
import com.weather.corgikit.sdui.views.GoogleSignVariant
import com.weather.resources.AppColors
import com.weather.resources.AppTheme

/**
 * Preview forces the spinner on and pairs the real Google button with a text-only email and
 * password block.
 */
internal val signInViewPreviewContent: @Composable () -> Unit = {
    SignInFormContent(
        showLoadingSpinner = true,
        google = googleLoginButtonContent,
        federatedBlock = emailPasswordFieldsContent,
    )
}

/**
 * 47dp height matches the Google signup Surface in the premium signup form.
 */
internal val googleLoginButtonContent: @Composable () -> Unit = {
    GoogleLoginButtonContent(
        modifier = Modifier
            .fillMaxWidth()
            .height(47.dp),
        googleLoginVariant = GoogleSignVariant.ContinueWithGoogle,
        enabled = true,
    )
}

/**
 * Labels only, no input fields. The 16dp Space keeps the two labels apart.
 */
internal val emailPasswordFieldsContent: @Composable () -> Unit = {
    LocalizedText(
        resourceKey = "Onboarding:email",
        modifier = Modifier.fillMaxWidth(),
        style = AppTheme.typography.bodyMRegular,
        color = AppColors.panther,
    )
    Space(space = 16.dp)
    LocalizedText(
        resourceKey = "Onboarding:password",
        modifier = Modifier.fillMaxWidth(),
        style = AppTheme.typography.bodyMRegular,
        color = AppColors.panther,
    )
}
