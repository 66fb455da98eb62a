/*
 * Implements a no-argument callback that closes the bottom sheet, deletes the location saved under
 * the data source's tag, then clears the searched locations.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.sdui.designlib.globals.Modal

/**
 * Delete location action
 *
 * @property bottomSheetModal
 * @property locationStepDelegate
 * @property item
 */
class DeleteLocationAction(
    private val bottomSheetModal: Modal,
    private val locationStepDelegate: OnboardingLocationsDelegate,
    private val item: OnboardingLocationsDataSource
) : () -> Unit {

    override fun invoke() {
        bottomSheetModal.dismiss()
        // The tag chooses which saved slot is removed.
        locationStepDelegate.deleteSelectedLocation(item.preferenceLocationTag)
        locationStepDelegate.clearSearchedLocations()
    }
}
