/*
 * Renders design-time Compose previews of the subscriptions screen, its sign-in line and its legal
 * footer. Each screen preview builds a sample page from tab helpers and hands it to a preview
 * wrapper. The variants differ only in how many tabs there are, the trial flags and the selected
 * value.
 */
package com.weather.corgikit.ui.stateless.subscriptions

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true)
@Composable
private fun previewSubscriptionsPage() {
    PreviewSubscriptionsScreen(previewPage(tabs = listOf(previewPremiumTab(), previewAdFreeTab()), showTrial = true))
}

@Preview(showBackground = true)
@Composable
private fun previewSubscriptionsPageSelected() {
    // Uses the same two tabs as the first preview and differs only in the selected argument.
    PreviewSubscriptionsScreen(previewPage(tabs = listOf(previewPremiumTab(), previewAdFreeTab()), selected = 1))
}

@Preview(showBackground = true)
@Composable
private fun previewSignInLine() {
    PreviewSignInLine()
}

@Preview(showBackground = true)
@Composable
private fun previewLegalFooter() {
    PreviewLegalFooter()
}

@Preview(showBackground = true)
@Composable
private fun previewSinglePremiumTab() {
    PreviewSubscriptionsScreen(previewPage(tabs = listOf(previewPremiumTab())))
}

@Preview(showBackground = true)
@Composable
private fun previewPageWithoutTrial() {
    PreviewSubscriptionsScreen(previewPage(tabs = listOf(previewPremiumTab(showTrial = false), previewAdFreeTab(showTrial = false))))
}

@Preview(showBackground = true)
@Composable
private fun previewPageWithDefaults() {
    // Passes only tabs, so the page and tab helpers' own defaults decide everything else.
    PreviewSubscriptionsScreen(previewPage(tabs = listOf(previewPremiumTab(), previewAdFreeTab())))
}
