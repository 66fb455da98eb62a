/*
 * Renders the email communications settings screen by handing a SettingsDetailScreen the data's
 * title, a fixed screen type and a content block. That block lists one toggle card per entry in
 * the data's toggles, followed by the disclaimer text when there is one. The preview functions
 * render the same screen with different mock data and nav bars: default, busy, no disclaimer and
 * non-US.
 */
package com.weather.corgikit.ui.stateless.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

@Composable
fun EmailCommunicationsScreen(
    data: EmailCommunicationsScreenData,
    navBar: SettingsNavBarData,
    modifier: Modifier = Modifier,
) {
    // The title is taken from the data, and the screen type is always the literal
    // "emailCommunicationsPage" whatever the data holds.
    val detailData = SettingsDetailScreenData(
        title = data.title,
        screenType = "emailCommunicationsPage",
    )
    SettingsDetailScreen(data = detailData, navBar = navBar, modifier = modifier) {
        // The content lambda calls an extension on the data, so the body reads toggles and
        // disclaimer straight from the receiver.
        data.emailCommunicationsContent()
    }
}

@Composable
private fun EmailCommunicationsScreenData.emailCommunicationsContent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = RowHorizontalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // spacedBy puts CardSpacing only between cards, not before the first or after the last.
        // Three toggles give two 16 dp gaps, one toggle gives none, and an empty list leaves an
        // empty column.
        Column(
            modifier = Modifier.fillMaxWidth().testTagId("emailToggleList"),
            verticalArrangement = Arrangement.spacedBy(CardSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            toggles.forEach { toggle -> SettingsToggleCard(toggle) }
        }
        // A null disclaimer emits neither the spacer nor the text, so no 24 dp gap trails the last
        // card.
        disclaimer?.let {
            Spacer(Modifier.height(DisclaimerTopSpacing))
            LocalizedText(
                localizedText = it,
                modifier = Modifier.fillMaxWidth().testTagId("languageAvailabilityDisclaimer"),
                style = AppTheme.typography.bodySRegular,
                color = appColors.koala60,
            )
        }
    }
}

@ScreenClasses
@Composable
fun EmailCommunicationsScreenPreview() = StatelessPreviewScaffold {
    EmailCommunicationsScreen(
        data = SettingsMockData.emailCommunicationsScreenData,
        navBar = SettingsMockData.navBarWithBack,
    )
}

/**
 * Pairs the busy mock data with the nav bar that has both back and an action.
 */
@ScreenClasses
@Composable
fun EmailCommunicationsScreenBusyPreview() = StatelessPreviewScaffold {
    EmailCommunicationsScreen(
        data = SettingsMockData.emailCommunicationsScreenDataBusy,
        navBar = SettingsMockData.navBarWithBackAndAction,
    )
}

@ScreenClasses
@Composable
fun EmailCommunicationsScreenNoDisclaimerPreview() = StatelessPreviewScaffold {
    EmailCommunicationsScreen(
        data = SettingsMockData.emailCommunicationsScreenDataNoDisclaimer,
        navBar = SettingsMockData.navBarWithBack,
    )
}

@ScreenClasses
@Composable
fun EmailCommunicationsScreenNonUsPreview() = StatelessPreviewScaffold {
    EmailCommunicationsScreen(
        data = SettingsMockData.emailCommunicationsScreenDataNonUs,
        navBar = SettingsMockData.navBarWithBack,
    )
}

private val CardSpacing = 16.dp
private val DisclaimerTopSpacing = 24.dp
