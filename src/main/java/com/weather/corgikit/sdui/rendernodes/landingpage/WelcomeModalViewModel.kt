/*
 * Renders a vertically scrollable onboarding modal with a cropped hero image, a centered headline,
 * a primary button that calls onNext, a confirmation caption and, only when showLogin is true, a
 * tappable login prompt that calls onLoginClicked. All text comes from content keys resolved by
 * LocalizedText, and the composable keeps no state of its own.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.getAppColors
import com.weather.resources.localTypography
import com.weather.util.ui.testTagId

/**
 * Both actions go straight to the caller, and showLogin defaults to false, so the login prompt
 * stays hidden unless the caller asks for it.
 */
@Composable
fun OnboardingModal(
    onNext: () -> Unit,
    onLoginClicked: () -> Unit,
    showLogin: Boolean = false,
) {
    // verticalScroll lets the content scroll when it is taller than the space it gets, for example
    // on small screens or with large font scales.
    Column(
        modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null contentDescription marks the image as decorative for accessibility, and Crop
        // fills the 210dp-tall, 16dp-padded box by trimming whatever overflows.
        Image(
            painter = painterResource(R.drawable.onboarding_upgrade_modal_image),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(210.dp)
                .padding(16.dp),
            contentScale = ContentScale.Crop
        )

        LocalizedText(
            contentKey = "Onboarding:onboardingUpgradeModalHeadline",
            style = localTypography.current.headingH2,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            textAlign = TextAlign.Center,
        )

        // The unnamed Modifier and style arguments are positional, so what they mean depends on
        // CtaButton's parameter order; the test tag lets UI tests find the button.
        CtaButton(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp, bottom = 16.dp, top = 24.dp)
                .testTagId("letsGoButton"),
            Modifier.fillMaxWidth(),
            CtaButtonStyle.Primary,
            onClick = { onNext() },
            localizedTextContentKey = "Onboarding:letsgo",
        )

        LocalizedText(
            contentKey = "Profile:getting_Started_Confirm_Msg",
            style = localTypography.current.captionSRegular,
            textAlign = TextAlign.Start,
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp, bottom = 20.dp)
                .fillMaxWidth(),
        )

        // When showLogin is false the column ends at the caption, and its 20dp bottom padding is
        // the last spacing.
        if (showLogin) {
            LocalizedText(
                contentKey = "Onboarding:alreadyHaveAccountLogin",
                style = localTypography.current.bodySRegular,
                color = getAppColors().panther,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp, bottom = 36.dp)
                    .fillMaxWidth(),
                onClick = ({ onLoginClicked() })
            )
        }
    }
}
