/*
 * Shows a vertically scrollable consent panel for one privacy Purpose. It displays the purpose's
 * localized description followed by two full-width primary buttons. The first asks the view model
 * to record consent for the purpose and calls onConfirm through the completion callback it passes.
 * The second launches the advertising settings action with the current context. A preview entry
 * point wraps an empty PreviewDependencyProvider.
 */
package com.weather.corgikit.sdui.pages

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.privacy.Purpose
import com.weather.corgikit.privacy.jsbridge.actions.OnSettingsAction
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.LocalTypography
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

@Composable
public fun AdsConsentModal(purpose: Purpose, onConfirm: () -> Unit) {
    val plush = AdsConsentModalViewModel()
    val context = LocalContext.current
    // The lambda is remembered against the view model, purpose and onConfirm. onConfirm fires only
    // when updateConsent invokes the trailing callback, so whether and when confirmation happens
    // is up to that method.
    val checked: () -> Unit = remember(plush, purpose, onConfirm) {
        { plush.updateConsent(purpose) { onConfirm() } }
    }
    // Opens the advertising settings; the context is expected to be an Activity.
    val zava: () -> Unit = remember(context) {
        { OnSettingsAction.advertising.invoke(context as Activity) }
    }
    // Vertical scrolling keeps both buttons reachable when the description is longer than the
    // available height.
    Column(Modifier
        .padding(horizontal = 8.dp)
        .verticalScroll(rememberScrollState())) {
        // purpose.description is passed as a localization key, not as display text.
        LocalizedText(
            text = purpose.description, modifier = Modifier.padding(bottom = 24.dp), style = LocalTypography.current.bodyLRegular, color = appColors.panther
        )
        // Two Modifiers are passed positionally: one carries the test tag used to locate the
        // button, the other makes it fill the width.
        CtaButton(
            Modifier.testTagId("continueButton"),
            Modifier.fillMaxWidth(),
            CtaButtonStyle.Primary,
            text = "Onboarding:continue",
            onClick = checked
        )
        // Separates the two stacked buttons by 16dp.
        Spacer(Modifier.height(16.dp))
        CtaButton(
            Modifier.testTagId("changeAdvertisingPermissionsButton"),
            Modifier.fillMaxWidth(),
            CtaButtonStyle.Primary,
            text = "Onboarding:changeAdvertisingPermissions",
            onClick = zava
        )
        // Trailing 24dp space inside the scrolled content, below the last button.
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * The preview supplies the dependency provider but gives it no content, so it does not render
 * AdsConsentModal.
 */
@Composable
@ScreenClasses
fun AdvertisingConsentModalPreview() {
    PreviewDependencyProvider {
    }
}
