/*
 * Three previews render RetroModeScreen with the same nav bar helper and change only the arguments
 * given to previewRetroMode.
 */
package com.weather.corgikit.ui.stateless.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun retroModeDisabledPreview() {
    RetroModeScreen(data = previewRetroMode(false), navBar = previewSettingsNavBar())
}

@Preview
@Composable
fun retroModeEnabledPreview() {
    // The extra false argument is all that sets this state apart from the default preview's single
    // true.
    RetroModeScreen(data = previewRetroMode(true, false), navBar = previewSettingsNavBar())
}

@Preview
@Composable
fun retroModeDefaultPreview() {
    RetroModeScreen(data = previewRetroMode(true), navBar = previewSettingsNavBar())
}
