/*
 * Previews NavBar in several layouts by handing NavBarData slot lambdas for the left, navPill and
 * right content. The top-level previews choose among small private composables. These either wrap
 * shared helpers from the homescreen package (PreviewNavLogo, PreviewNavPill,
 * previewNavBarButtons) or build a NavPill or NavBarButtonCombo directly. navPill is nullable, so
 * a bar can hold only side content.
 */
package com.weather.corgikit.ui.stateless.navbar

import androidx.compose.runtime.Composable
import com.weather.corgikit.R
import com.weather.corgikit.ui.stateless.homescreen.PreviewNavLogo
import com.weather.corgikit.ui.stateless.homescreen.PreviewNavPill
import com.weather.corgikit.ui.stateless.homescreen.previewNavBarButtons
import kotlinx.collections.immutable.persistentListOf

@IconPreviews
@Composable
private fun NavBarFullPreview() {
    NavBar(
        data = NavBarData(
            left = { NavLogoPreview() },
            navPill = { AddressNavPillPreview() },
            right = { NavBarButtonsPreview() },
        ),
    )
}

/**
 * Passing navPill = null leaves the bar with only its left and right slots.
 */
@IconPreviews
@Composable
private fun NavBarShareOnlyPreview() {
    NavBar(
        data = NavBarData(
            left = { BackButtonPreview() },
            navPill = null,
            right = { ShareButtonPreview() },
        ),
    )
}

@IconPreviews
@Composable
private fun NavBarBackAndRadarOnlyPreview() {
    // The fourth NavBarData argument is passed by position as true, while the other previews leave
    // it at its default.
    NavBar(
        data = NavBarData(
            left = { BackButtonPreview() },
            navPill = { RadarNavPillPreview() },
            right = { SecondNavBarButtonPreview() },
            true,
        ),
    )
}

@IconPreviews
@Composable
private fun NavBarDrawableOnlyPreview() {
    // The right slot calls this file's private NavBarButtonComboPreview, which renders the whole
    // shared previewNavBarButtons list.
    NavBar(
        data = NavBarData(
            left = { NavLogoPreviewAlt() },
            navPill = { NavPillPreview() },
            right = { NavBarButtonComboPreview() },
        ),
    )
}

@Composable
private fun NavLogoPreview() {
    PreviewNavLogo()
}

@Composable
private fun NavLogoPreviewAlt() {
    PreviewNavLogo()
}

@Composable
private fun NavBarRightContentPreview() {
    NavBarButtonCombo(buttons = previewNavBarButtons())
}

@Composable
private fun BackButtonPreview() {
    PreviewBackButton()
}

@Composable
private fun AddressNavPillPreview() {
    // A long address is passed here so the preview shows how the pill lays out lengthy text.
    PreviewNavPill(address = "12 Sample Street, Exampleville, Example Region, Exampleland")
}

@Composable
private fun NavPillPreview() {
    PreviewNavPill()
}

@Composable
private fun NavBarButtonsPreview() {
    // This delegates to NavBarRightContentPreview, so it renders the same full button list.
    NavBarRightContentPreview()
}

@Composable
private fun ShareButtonPreview() {
    NavBarButtonCombo(
        persistentListOf(
            NavBarButton(
                icon = R.drawable.ic_share,
                contentDescription = "Share",
                testTag = "shareButton",
                onClick = { /* no-op preview */ },
            ),
        ),
    )
}

@Composable
private fun RadarNavPillPreview() {
    NavPill(data = NavPillData(locationText = "Radar"))
}

@Composable
private fun NavBarButtonComboPreview() {
    NavBarButtonCombo(buttons = previewNavBarButtons())
}

@Composable
private fun SecondNavBarButtonPreview() {
    // subList(1, 2) keeps only the element at index 1. From a two-button list, only the second
    // button remains. If previewNavBarButtons returns fewer than two items, subList throws
    // IndexOutOfBoundsException.
    NavBarButtonCombo(buttons = previewNavBarButtons().subList(1, 2))
}
