/*
 * Compose previews that render LicenseDetailScreen with sample data from previewLicenseDetail and
 * the shared settings nav bar, varying only its flags.
 */
package com.weather.corgikit.ui.stateless.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun licenseDetailPreviewSix() {
    // The true is passed by position, so it binds to the first parameter of previewLicenseDetail.
    LicenseDetailScreen(
        data = previewLicenseDetail(true),
        navBarData = previewSettingsNavBar()
    )
}

@Preview
@Composable
fun licenseDetailPreviewOne() {
    // Named arguments set both the loading and the error flags.
    LicenseDetailScreen(
        data = previewLicenseDetail(isLoading = false, hasError = true),
        navBarData = previewSettingsNavBar()
    )
}

@Preview
@Composable
fun licenseDetailPreviewDefault() {
    LicenseDetailScreen(
        data = previewLicenseDetail(),
        navBarData = previewSettingsNavBar()
    )
}
