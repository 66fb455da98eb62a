/*
 * Provides fixed composable content slots for the onboarding opt-in overlay host: full description
 * labels for four opt-ins, two variants of the account legal links, and the sign-in legal text.
 * Each is a parameterless @Composable () -> Unit, so a host can take any of them as a slot
 * argument, and the words shown come from localization keys resolved when the slot composes.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.appColors
import com.weather.resources.AppTheme
import com.weather.util.ui.testTagId

/**
 * The four opt-in description lambdas differ only in the localization key passed as key.
 */
internal val optInOverlayHostOnYourRadarDescriptionContent: @Composable () -> Unit = {
    OnboardingOptInLabel(
        key = "Profile:onYourRadarFullDescription",
    )
}

internal val optInOverlayHostMorningBriefDescriptionContent: @Composable () -> Unit = {
    OnboardingOptInLabel(
        key = "Profile:morningBriefFullDescription",
    )
}

internal val optInOverlayHostOffersPromotionsDescriptionContent: @Composable () -> Unit = {
    OnboardingOptInLabel(
        key = "Profile:offersPromotionsFullDescription",
    )
}

internal val optInOverlayHostWeeklyBriefDescriptionContent: @Composable () -> Unit = {
    OnboardingOptInLabel(
        key = "Profile:weeklyBriefFullDescription",
    )
}

/**
 * Caption variant: it overrides the text style. The account variant below keeps
 * AccountLegalLinks defaults.
 */
internal val optInOverlayHostCaptionLegalLinksContent: @Composable () -> Unit = {
    AccountLegalLinks(
        textStyle = AppTheme.typography.captionSRegular,
    )
}

internal val optInOverlayHostAccountLegalLinksContent: @Composable () -> Unit = {
    AccountLegalLinks()
}

/**
 * Uses the same key, typography, color, alignment and test tag as the legal text in
 * SignInFormContent, without its 16 dp side padding. TextAlign.Left pins the text to the left edge
 * even in right-to-left layouts, unlike TextAlign.Start.
 */
internal val optInOverlayHostSignInLegalTextContent: @Composable () -> Unit = {
    LocalizedText(
        text = "Onboarding:sameSignInLegalText",
        modifier = Modifier
            .fillMaxWidth()
            .testTagId("signInLegalText"),
        style = AppTheme.typography.captionSRegular,
        color = appColors.panther,
        textAlign = TextAlign.Left,
    )
}
