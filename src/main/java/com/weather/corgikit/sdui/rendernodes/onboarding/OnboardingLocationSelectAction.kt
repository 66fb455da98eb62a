/*
 * Handles a tap on an onboarding location row. The tag "current" goes straight to the delegate's
 * current-location handler. Any other tag opens a full-stack modal for searching and saving that
 * location. Before the modal opens, the action works out the title, the localized type label, the
 * saved non-current locations and a prefilled search text. It also logs a screen view, then hands
 * all of this to OnboardingModalContent.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.weather.corgikit.analytics.analytics.model.wrappers.OnboardingScreen
import com.weather.corgikit.analytics.util.AnalyticsOnboardingLogger
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration
import com.weather.resources.LightColors
import com.weather.util.ui.ResourceProvider

/**
 * Click handler for one row, capturing its values at construction. The caller remembers it, so
 * these fields reflect the state at the time it was built.
 */
private class OnboardingLocationSelectAction(
    private val item: OnboardingLocationsDataSource,
    private val locationStepDelegate: OnboardingLocationsDelegate,
    private val isLocationTypeAlreadySelected: Boolean,
    private val editAnotherLocationText: String,
    private val editLocationText: String,
    private val addAnotherLocationText: String,
    private val addLocationText: String,
    private val resourceProvider: ResourceProvider,
    private val homeText: String,
    private val workText: String,
    private val otherText: String,
    private val analyticsLogger: AnalyticsOnboardingLogger,
    private val bottomSheetModal: Modal,
    private val leftHeaderButtonText: String,
    private val _id: String,
    private val rightHeaderButtonText: String,
    private val keyboardController: SoftwareKeyboardController?,
    private val favoritePlacesTitle: String,
    private val appSnackBar: AppSnackbar?,
    private val toastConfiguration: ToastConfiguration,
    private val searchPlaceHolderText: String,
) : () -> Unit {
    override fun invoke() {
        // Only the exact tag "current" takes this branch; every other tag opens the search modal.
        if (item.preferenceLocationTag == "current") {
            // Handle current location selection
            locationStepDelegate.onCurrentLocationButtonClicked()
        } else {
            // Open the search sheet to add or edit a home, work or other location
            val bottomSheetTitle = when (isLocationTypeAlreadySelected) {
                // The title picks between edit and add wording, with separate strings for "other".
                // For example, an already-selected "home" gets editLocationText, and an unselected
                // "other" gets addAnotherLocationText.
                true -> when (item.preferenceLocationTag) {
                    "other" -> editAnotherLocationText
                    else -> editLocationText
                }

                false -> when (item.preferenceLocationTag) {
                    "other" -> addAnotherLocationText
                    else -> addLocationText
                }
            }
            // The label is resolved through resourceProvider using the text for home, work or
            // other; any other tag falls through to the empty string.
            val locationType = resourceProvider.string(
                when (item.preferenceLocationTag) {
                    "home" -> homeText
                    "work" -> workText
                    "other" -> otherText
                    else -> ""
                }
            )
            // Current-location entries are dropped, so the modal lists only stored places.
            val savedLocations =
                locationStepDelegate.savedLocationsList.filter { !it.isCurrent }
            // When editing, the search field is prefilled with the chosen location's
            // customContext; with no chosen location or a null context it starts empty.
            val initialSearchedPlace =
                locationStepDelegate.getFormattedChosenLocation(item.preferenceLocationTag)?.customContext ?: ""
            // The location-search screen view is logged before the modal is shown.
            analyticsLogger.trackScreenViewed(OnboardingScreen.LocationSearch)
            // Shows the modal as the full-stack variant over a dove-coloured scrim; the lambda
            // supplies its content.
            bottomSheetModal.show(
                variant = ModalVariant.FullStack,
                scrimColor = LightColors.dove
            ) {
                // The computed title becomes modalTitle and the localized type becomes
                // bottomSheetTitleArgs, matching the positional order of OnboardingModalContent.
                OnboardingModalContent(
                    _id,
                    item,
                    locationStepDelegate,
                    isLocationTypeAlreadySelected,
                    savedLocations,
                    initialSearchedPlace,
                    bottomSheetTitle,
                    locationType,
                    analyticsLogger,
                    bottomSheetModal,
                    keyboardController,
                    appSnackBar,
                    resourceProvider,
                    leftHeaderButtonText,
                    rightHeaderButtonText,
                    favoritePlacesTitle,
                    homeText,
                    workText,
                    otherText,
                    toastConfiguration,
                    searchPlaceHolderText
                )
            }
        }
    }
}
