/*
 * Seven Compose previews render the Look and Feel settings screen and its sections. Each one feeds
 * fixed data from preview helpers, or a hand-built LookAndFeelScreenData, into a stateless
 * composable.
 */
package com.weather.corgikit.ui.stateless.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun lookAndFeelDefaultPreview() {
    LookAndFeelScreen(data = previewLookAndFeel(), navBar = previewSettingsNavBar())
}

@Preview
@Composable
fun unitsSectionPreview() {
    SettingsChoiceSection(data = previewUnitsSection())
}

@Preview
@Composable
fun appExperienceSectionPreview() {
    AppExperienceSection(data = previewAppExperienceSection())
}

@Preview
@Composable
fun lookAndFeelTitledPreview() {
    // Only title and units are given here, so every other LookAndFeelScreenData parameter takes
    // its declared default.
    LookAndFeelScreen(
        data = LookAndFeelScreenData(title = "Look and Feel", units = previewUnitsSection()),
        navBar = previewSettingsNavBar(),
    )
}

@Preview
@Composable
fun lookAndFeelMetricPreview() {
    LookAndFeelScreen(data = previewLookAndFeel(selectedUnitKey = "Metric"), navBar = previewSettingsNavBar())
}

@Preview
@Composable
fun autoplayChoicePreview() {
    // SettingsChoiceSection is the same composable the units preview uses; here it gets autoplay
    // data with enabled set to true.
    SettingsChoiceSection(data = previewAutoplaySection(enabled = true))
}

@Preview
@Composable
fun appExperienceSectionDisabledPreview() {
    AppExperienceSection(data = previewAppExperienceSection(autoplayEnabled = false))
}
