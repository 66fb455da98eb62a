/*
 * Compose previews for LicensesScreen: the full sample list, a data object with only a title set,
 * and the sample trimmed to one license.
 */
package com.weather.corgikit.ui.stateless.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.collections.immutable.toImmutableList

@Preview
@Composable
fun licensesPreviewDefault() {
    LicensesScreen(
        data = previewLicenses(),
        navBar = previewSettingsNavBar()
    )
}

@Preview
@Composable
fun licensesPreviewTitled() {
    // Only title is given, so every other field of LicensesScreenData keeps its default.
    LicensesScreen(
        data = LicensesScreenData(title = "Licenses"),
        navBar = previewSettingsNavBar()
    )
}

@Preview
@Composable
fun licensesPreviewSingleLicense() {
    // copy keeps the sample's other fields. take(1) keeps at most the first license, so an empty
    // sample stays empty.
    LicensesScreen(
        data = previewLicenses().copy(
            licenses = previewLicenses().licenses.take(1).toImmutableList()
        ),
        navBar = previewSettingsNavBar()
    )
}
