/*
 * Handles a tap on a location search result during onboarding. If the delegate allows the place to
 * be selected, it logs the save and the interaction, dismisses the sheet, stores the location
 * under the data source's preference tag, and clears the search results. Otherwise it shows a
 * feedback snackbar that names the location and the type it is already stored as.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.analytics.analytics.model.LocationSavedEvent
import com.weather.corgikit.analytics.util.AnalyticsOnboardingLogger
import com.weather.corgikit.location.toAppStateLocation
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.lists.elements.SearchResultItemData
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration
import com.weather.util.ui.ResourceProvider

internal class SelectLocationAction(
    private val searchedLocation: SearchResultItemData,
    private val locationStepDelegate: OnboardingLocationsDelegate,
    private val analyticsLogger: AnalyticsOnboardingLogger,
    private val item: OnboardingLocationsDataSource,
    private val id: String,
    private val bottomSheetModal: Modal,
    private val appSnackBar: AppSnackbar,
    private val resourceProvider: ResourceProvider,
    private val homeText: String,
    private val workText: String,
    private val otherText: String,
    private val toastConfiguration: ToastConfiguration,
) : () -> Unit {
    override fun invoke() {
        // A result with no location does nothing: nothing is logged, the sheet is not dismissed
        // and no snackbar is shown.
        val searchResultLocation =
            searchedLocation.location ?: return

        // This is looked up before the branch, but only the snackbar path reads it, and there its
        // name takes precedence over the result's short name.
        val recentLocation =
            locationStepDelegate.getFormattedSelectedLocation(searchResultLocation)

        // The choice is made from placeId alone, so no other field of the location affects which
        // branch runs.
        if (locationStepDelegate.canSelectLocation(searchResultLocation.placeId)) {
            analyticsLogger.trackLocationSaved(
                location = searchResultLocation.toAppStateLocation(),
                source = LocationSavedEvent.SavedLocationSource.Search,
                tag = item.preferenceLocationTag,
            )
            analyticsLogger.trackInteraction(
                id = id,
                action = "add saved location",
            )
            bottomSheetModal.dismiss()
            // The same preference tag is passed both as the tag argument and inside the converted
            // location.
            locationStepDelegate.selectNewLocation(
                tag = item.preferenceLocationTag,
                selectedLocation =
                    searchResultLocation.toAppStateLocation(
                        tag = item.preferenceLocationTag,
                    ),
            )
            locationStepDelegate.clearSearchedLocations()
        } else {
            appSnackBar.reset()
            val type = locationStepDelegate.getSelectedType(searchResultLocation)
            // Maps the stored type to the caller-supplied text. For example, "work" picks
            // workText, and any unrecognised type gives an empty string, which is still passed to
            // resourceProvider.string.
            val typeText =
                when (type) {
                    "home" -> homeText
                    "work" -> workText
                    "other" -> otherText
                    else -> ""
                }
            val selectedType = resourceProvider.string(typeText)

            // Fills the toast title's "location" and "tag" parameters, and uses shortName for the
            // location when there is no formatted selected location.
            appSnackBar.show(
                SnackBarStyle.Feedback(
                    ToastProperties(
                        title = toastConfiguration.title,
                        titleParams =
                            mapOf(
                                "location" to
                                    (
                                        recentLocation?.name
                                            ?: searchResultLocation.shortName
                                    ),
                                "tag" to selectedType,
                            ),
                        image = toastConfiguration.image,
                        action = null,
                    ),
                ),
            )
        }
    }
}
