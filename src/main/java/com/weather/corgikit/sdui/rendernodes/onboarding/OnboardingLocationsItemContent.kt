/*
 * Renders one onboarding location row in a lazy list and opens a location search sheet when a row
 * other than "current" is tapped. The delegate holds the shared state: it reports whether a
 * location type is already chosen and supplies the saved locations and the formatted chosen
 * location. It also handles the "current" row tap directly, with no sheet. For any other row, the
 * tap picks add or edit wording, resolves the tag label and logs the search screen view. It then
 * shows a full-stack modal hosting OnboardingLocationSearchContent, and a separator follows each
 * row except the one at the delegate's last available index.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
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
 * Holds the texts and collaborators that each row passes, mostly unchanged, into the search sheet
 * content.
 */
class OnboardingLocationsItemContent(
    private val items: List<Any>,
    private val locationStepDelegate: OnboardingLocationsDelegate,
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
    private val keyboardController: SoftwareKeyboardController,
    private val searchPlaceHolderText: String,
    private val favoritePlacesTitle: String,
    private val appSnackBar: AppSnackbar,
    private val toastConfiguration: ToastConfiguration,
) {
    /**
     * Called by the lazy list for each index; scope is only used to draw the separator.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The cast assumes every item is an OnboardingLocationsDataSource; any other item type
        // throws ClassCastException.
        val dataSource = items[index] as OnboardingLocationsDataSource

        // Read during composition, this drives the add or edit wording and is passed to the sheet
        // as isAddButtonStep.
        val isLocationSelected = locationStepDelegate.isLocationTypeSelected(dataSource.preferenceLocationTag)

        OnboardingListItem(
            locationDatasource = dataSource,
            locationStepDelegate = locationStepDelegate,
            isLocationSelected = isLocationSelected,
        ) {
            when {
                // if the location is current, we don't need
                // to show bottom sheet modal
                dataSource.preferenceLocationTag == "current" -> {
                    locationStepDelegate.onCurrentLocationButtonClicked()
                }
                else -> {
                    // For example, an unselected "home" row gets addLocationText and a selected
                    // "other" row gets editAnotherLocationText.
                    val actionText = if (isLocationSelected) {
                        if (dataSource.preferenceLocationTag == "other") {
                            editAnotherLocationText
                        } else {
                            editLocationText
                        }
                    } else {
                        if (dataSource.preferenceLocationTag == "other") {
                            addAnotherLocationText
                        } else {
                            addLocationText
                        }
                    }

                    // Tags other than home, work or other get an empty label key here.
                    val tagString = when (dataSource.preferenceLocationTag) {
                        "home" -> homeText
                        "work" -> workText
                        "other" -> otherText
                        else -> ""
                    }
                    // This shadows the editLocationText property inside this branch, so the sheet
                    // receives the resolved tag label rather than the edit wording.
                    val editLocationText = resourceProvider.string(tagString)

                    // we are filtering out current location from the saved locations
                    val savedLocations = locationStepDelegate.savedLocationsList.filter { !it.isCurrent }

                    // A null result, or a null customContext on it, leaves the custom context
                    // empty.
                    val formattedChosenLocation = locationStepDelegate.getFormattedChosenLocation(dataSource.preferenceLocationTag)
                    // custom context of the chosen location, if present
                    val customContext = formattedChosenLocation?.customContext ?: ""

                    // Logged once per tap, just before the sheet opens.
                    analyticsLogger.trackScreenViewed(OnboardingScreen.LocationSearch)

                    // The content lambda captures the values computed above for this tap, and the
                    // same shared modal is handed into the content too.
                    bottomSheetModal.show(
                        variant = ModalVariant.FullStack,
                        background = LightColors.Dove,
                        content = {
                            OnboardingLocationSearchContent(
                                leftHeaderButtonText = leftHeaderButtonText,
                                analyticsLogger = analyticsLogger,
                                _id = _id,
                                bottomSheetModal = bottomSheetModal,
                                locationStepDelegate = locationStepDelegate,
                                actionText = actionText,
                                editLocationText = editLocationText,
                                isAddButtonStep = isLocationSelected,
                                rightHeaderButtonText = rightHeaderButtonText,
                                item = dataSource,
                                keyboardController = keyboardController,
                                savedLocationsList = savedLocations,
                                favoritePlacesTitle = favoritePlacesTitle,
                                appSnackBar = appSnackBar,
                                resourceProvider = resourceProvider,
                                homeText = homeText,
                                workText = workText,
                                otherText = otherText,
                                toastConfiguration = toastConfiguration,
                                customContext = customContext,
                                searchPlaceHolderText = searchPlaceHolderText,
                            )
                        },
                    )
                }
            }
        }

        // The last-row check uses availableLocationTypes, not items, so the separator is skipped
        // only at that list's last index.
        if (index != locationStepDelegate.availableLocationTypes.lastIndex) {
            ListItemSeparator(scope = scope)
        }
    }
}
