/*
 * Previews the settings back button alone, driven by the shared preview nav bar.
 */
package com.weather.corgikit.ui.stateless.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
fun SettingsBackButtonPreview() {
    SettingsBackButton(navBar = previewSettingsNavBar())
}
