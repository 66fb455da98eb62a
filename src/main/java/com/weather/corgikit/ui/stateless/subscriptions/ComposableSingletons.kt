/*
 * Android Studio previews of the subscriptions screen, each building a page with previewPage and
 * passing it to PreviewSubscriptionsScreen. The variants differ only in their previewPage
 * arguments: which tabs appear, whether sign-in shows, which tab starts selected and whether tabs
 * have a default. Two more previews wrap the sign-in line and legal footer previews.
 */
package com.weather.corgikit.ui.stateless.subscriptions

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun previewSubscriptionsScreenBothTabs() {
    PreviewSubscriptionsScreen(
        previewPage(
            tabs = listOf(previewPremiumTab(), previewAdFreeTab()),
            showSignIn = true,
        ),
    )
}

@Preview
@Composable
private fun previewSubscriptionsScreenSecondTab() {
    // Index 1 picks the second entry in tabs, so this preview opens on the ad-free tab.
    PreviewSubscriptionsScreen(
        previewPage(
            tabs = listOf(previewPremiumTab(), previewAdFreeTab()),
            initialTabIndex = 1,
        ),
    )
}

@Preview
@Composable
private fun previewSubscriptionsScreenPremiumOnly() {
    PreviewSubscriptionsScreen(previewPage(tabs = listOf(previewPremiumTab())))
}

@Preview
@Composable
private fun previewSubscriptionsScreenNoDefaults() {
    // Both tabs pass hasDefault = false, while the other screen previews leave that argument
    // unset.
    PreviewSubscriptionsScreen(
        previewPage(
            tabs = listOf(
                previewPremiumTab(hasDefault = false),
                previewAdFreeTab(hasDefault = false),
            ),
        ),
    )
}

@Preview
@Composable
private fun previewSubscriptionsScreenDefault() {
    PreviewSubscriptionsScreen(previewPage(tabs = listOf(previewPremiumTab(), previewAdFreeTab())))
}

@Preview
@Composable
private fun previewSignInLineWrapper() {
    PreviewSignInLine()
}

@Preview
@Composable
private fun previewLegalFooterWrapper() {
    PreviewLegalFooter()
}

@Preview
@Composable
private fun previewEmptyBlock() {
    // no-op
}
