/*
 * Compose previews that each render EmailCommunicationsScreen from previewEmailCommunications
 * sample data and a shared previewSettingsNavBar. Each preview overrides at most one named
 * argument, so each state differs from the default in one flag.
 */
package com.weather.corgikit.ui.stateless.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun emailCommunicationsPreviewSix() {
    EmailCommunicationsScreen(
        previewEmailCommunications(showDisclaimer = false),
        previewSettingsNavBar()
    )
}

@Preview
@Composable
fun emailCommunicationsPreviewOptedIn() {
    EmailCommunicationsScreen(
        previewEmailCommunications(optedIn = true),
        previewSettingsNavBar()
    )
}

@Preview
@Composable
fun emailCommunicationsPreviewDefault() {
    EmailCommunicationsScreen(
        previewEmailCommunications(),
        previewSettingsNavBar()
    )
}

@Preview
@Composable
fun emailCommunicationsPreviewSeven() {
    // Only loading is overridden, so the other arguments keep the defaults of
    // previewEmailCommunications.
    EmailCommunicationsScreen(
        previewEmailCommunications(loading = false),
        previewSettingsNavBar()
    )
}
