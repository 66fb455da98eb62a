/*
 * Renders a full-screen onboarding page that asks for advertising consent: a centered title and
 * description above two full-width buttons. The caller supplies all text and the three callbacks.
 * The only state held is a remembered formatter for the description. Two weighted spacers split
 * the leftover height, and the preview wraps the screen in a preview dependency provider so the
 * keys it passes resolve to English strings.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.Formatter
import com.weather.corgikit.sdui.designlib.utils.elements.FormatterType
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedRichTextView
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.designlib.utils.elements.Type
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.persistentListOf

/**
 * Title and button texts go to LocalizedText and CtaButton unchanged; the description goes to
 * LocalizedRichTextView, which underlines its privacy_policy mention and calls onPrivacyPolicy on a
 * tap. The preview passes resource keys and resolves them through its strings map.
 */
@Composable
fun OnboardingAdvertisingConsentScreen(
    title: String,
    description: String,
    continueButtonText: String,
    changePermissionsButtonText: String,
    onContinue: () -> Unit,
    onChangePermissions: () -> Unit,
    onPrivacyPolicy: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val bodyMRegular = AppTheme.typography.bodyMRegular
    // Keyed on the typography style, so the same Formatter instance is reused across
    // recompositions and rebuilt only when the theme's bodyMRegular changes.
    val privacyFormatter = remember(bodyMRegular) {
        // The underline flag is passed as the string "true". The style entry is plain
        // bodyMRegular, not the koala50-coloured copy given to the rest of the description.
        val formatterList = listOf(
            Type(FormatterType.underline, "true"),
            Type(FormatterType.style, bodyMRegular)
        )
        Formatter(
            name = "privacy_policy",
            format = formatterList
        )
    }

    // Background is applied before the paddings, so white fills the whole area, padding included.
    // The top padding equals the status bar inset height, which keeps the title below the status
    // bar, and 16dp is kept on each side.
    Column(
        modifier = modifier.background(appColors.pureWhite)
            .fillMaxSize()
            .testTagId("onboarding-advertising-consent-page")
            .padding(horizontal = 16.dp)
            .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Paired with the weighted spacer below the description, this shares free height equally.
        // For example, 200dp of spare height gives 100dp above the title and 100dp above the
        // Continue button.
        Spacer(modifier = Modifier.weight(1f))
        LocalizedText(
            text = title,
            modifier = Modifier.fillMaxWidth().testTagId("advertisingConsentTitle"),
            style = AppTheme.typography.headingH2,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Visible overflow lets long descriptions draw past their bounds instead of being cut off.
        // The formatter is wrapped in an immutable persistent list before being handed over.
        LocalizedRichTextView(
            text = description,
            modifier = Modifier.fillMaxWidth().testTagId("advertisingConsentDescription"),
            style = AppTheme.typography.bodyMRegular.copy(color = appColors.koala50),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Visible,
            formatters = persistentListOf(privacyFormatter),
            onClick = onPrivacyPolicy
        )
        Spacer(modifier = Modifier.weight(1f))
        // Primary style marks Continue as the main action, with the no-border secondary button
        // below for changing permissions.
        CtaButton(
            modifier = Modifier.fillMaxWidth().testTagId("advertisingConsentContinueButton"),
            style = CtaButtonStyle.Primary,
            text = continueButtonText,
            onClick = onContinue
        )
        Spacer(modifier = Modifier.height(8.dp))
        CtaButton(
            modifier = Modifier.fillMaxWidth().testTagId("advertisingConsentChangePermissionsButton"),
            style = CtaButtonStyle.SecondaryNoBorder,
            text = changePermissionsButtonText,
            onClick = onChangePermissions
        )
        // A fixed 62dp gap keeps the buttons off the bottom edge; it is not taken from any window
        // inset.
        Spacer(modifier = Modifier.height(62.dp))
    }
}

@ScreenClasses
@Composable
fun OnboardingAdvertisingConsentScreenPreview() {
    // Keys here must match the strings passed to the screen below, or the preview has nothing to
    // resolve them to. The description text contains a blank line between its two paragraphs.
    val stringsMap = mapOf(
        "Onboarding:advertising" to "Advertising",
        "Onboarding:advertisingDescription" to
            "We do not show you advertisements personalized to your interests or online behavior. " +
            "However, for a more relevant experience, we may show you ads intended for people in your current location." +
            "\n\n" +
            "As our Privacy Policy describes, you have control over the use of your advertising ID. You can change " +
            "permissions at any time.",
        "Onboarding:continue" to "Continue",
        "Onboarding:changeAdvertisingPermissions" to "Change advertising permissions"
    )
    // Supplies a resource provider built from the map, so LocalizedText, LocalizedRichTextView and
    // CtaButton can look up the keys.
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(strings = stringsMap)
    ) {
        // All callbacks are no-ops, so taps in the preview do nothing.
        OnboardingAdvertisingConsentScreen(
            title = "Onboarding:advertising",
            description = "Onboarding:advertisingDescription",
            continueButtonText = "Onboarding:continue",
            changePermissionsButtonText = "Onboarding:changeAdvertisingPermissions",
            onContinue = {},
            onChangePermissions = {},
            onPrivacyPolicy = {}
        )
    }
}
