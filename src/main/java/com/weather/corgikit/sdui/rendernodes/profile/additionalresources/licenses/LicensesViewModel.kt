/*
 * Loads the text of the first license's asset file once, when the view model is built, and exposes
 * it as a StateFlow that starts at null.
 */
package com.weather.corgikit.sdui.rendernodes.profile.additionalresources.licenses

import androidx.lifecycle.ViewModel
import com.weather.util.ui.ResourceProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LicensesViewModel(
    licenseItem: LicenseItem
) : ViewModel(), KoinComponent {

    private val _license = MutableStateFlow<String?>(null)
    val license: StateFlow<String?> = _license
    private val resourceProvider: ResourceProvider by inject()

    init {
        // With an empty licenses list nothing is read and the value stays null.
        val firstLicense = licenseItem.licenses.firstOrNull()

        firstLicense?.let {
            // The asset path is "licenses/" followed by licenseUrl; a null licenseUrl interpolates
            // as the text null.
            _license.value = resourceProvider.assetString(
                "licenses/${it.licenseUrl}"
            )
        }
    }
}
