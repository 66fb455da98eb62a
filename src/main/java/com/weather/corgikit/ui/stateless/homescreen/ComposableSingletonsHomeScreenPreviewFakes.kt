/*
 * Wraps nav bar fakes in composable functions. Only previewNavBarButtonCombo assembles anything:
 * it feeds previewNavBarButtons into the real NavBarButtonCombo, while the others forward to a
 * single fake.
 */
package com.weather.corgikit.ui.stateless.homescreen

import androidx.compose.runtime.Composable
import com.weather.corgikit.ui.stateless.navbar.NavBarButtonCombo

// Composable content used by the home screen preview fakes

@Composable
fun previewNavBarButtonCombo() {
    NavBarButtonCombo(buttons = previewNavBarButtons())
}

@Composable
fun previewAlertPill() {
    PreviewAlertPill()
}

@Composable
fun previewNavPill() {
    PreviewNavPill()
}

@Composable
fun previewNavLogo() {
    PreviewNavLogo()
}
