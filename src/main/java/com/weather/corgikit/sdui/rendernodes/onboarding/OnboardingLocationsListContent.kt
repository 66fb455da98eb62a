/*
 * Fills a lazy list with one row per location search result, and a tap on a row assigns that place
 * to an onboarding slot. If the delegate allows the place, the tap logs analytics, closes the
 * sheet, stores the place under the data source's tag and clears the search. Otherwise it shows a
 * feedback snackbar naming the place and the slot type it already holds.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.weather.corgikit.analytics.analytics.model.LocationSavedEvent
import com.weather.corgikit.analytics.util.AnalyticsOnboardingLogger
import com.weather.corgikit.location.toAppStateLocation
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.lists.elements.SearchResultItemData
import com.weather.corgikit.sdui.designlib.lists.elements.SearchResultListItem
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration
import com.weather.util.ui.ResourceProvider

/**
 * Onboarding locations list content
 *
 * @property results
 * @property locationStepDelegate
 * @property item
 * @property bottomSheetModal
 * @property appSnackBar
 * @property resourceProvider
 * @property homeText
 * @property workText
 * @property otherText
 * @property toastConfiguration
 */
class OnboardingLocationsListContent(
    private val results: List<SearchResultItemData>,
    private val locationStepDelegate: OnboardingLocationsDelegate,
    private val analyticsLogger: AnalyticsOnboardingLogger,
    private val item: OnboardingLocationsDataSource,
    private val _id: String,
    private val bottomSheetModal: Modal,
    private val appSnackBar: AppSnackbar,
    private val resourceProvider: ResourceProvider,
    private val homeText: String,
    private val workText: String,
    private val otherText: String,
    private val toastConfiguration: ToastConfiguration
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Rows come only from positions, so index i renders results[i], and an empty list adds no
        // rows.
        scope.items(results.size) { index ->
            val searchedLocation = results[index]
            // A tap on a result whose location is null does nothing, because every step sits
            // inside the let block.
            val onClick: () -> Unit = {

                searchedLocation.location?.let { location ->

                    val selectedLocation =
                        locationStepDelegate.getFormattedSelectedLocation(location)

                    if (locationStepDelegate.canSelectLocation(location.placeId)) {
                        // Both analytics calls run before the sheet closes and the selection is
                        // stored, and the saved event carries the current slot tag.
                        analyticsLogger.trackLocationSaved(
                            location.toAppStateLocation(),
                            LocationSavedEvent.SavedLocationSource.Search,
                            tag = item.preferenceLocationTag
                        )

                        analyticsLogger.trackInteraction(
                            _id,
                            "add saved location"
                        )
                        // The sheet closes first, then the location is written under the slot tag
                        // and the search results are cleared.
                        bottomSheetModal.dismiss()

                        // Select new location
                        locationStepDelegate.selectNewLocation(
                            tag = item.preferenceLocationTag,
                            location = location.toAppStateLocation(item.preferenceLocationTag)
                        )
                        locationStepDelegate.clearSearchedLocations()
                    } else {
                        // Any snackbar already showing is reset before the new feedback appears.
                        appSnackBar.reset()
                        // Maps the delegate's type key to display text: for example, work picks
                        // workText, and any unknown key yields an empty string that is passed to
                        // resourceProvider.string.
                        val selectedType =
                            when (locationStepDelegate.getSelectedType(location)) {
                                "home" -> homeText
                                "work" -> workText
                                "other" -> otherText
                                else -> ""
                            }

                        // The location parameter uses the formatted selected name and falls back
                        // to the result's shortName when that is null.
                        appSnackBar.show(
                            style = SnackBarStyle.Feedback(
                                ToastProperties(
                                    title = toastConfiguration.title,
                                    params = mapOf(
                                        "location" to (
                                            selectedLocation?.name ?: location
                                                .shortName
                                            ),
                                        "tag" to resourceProvider.string(selectedType)
                                    ),
                                    image = toastConfiguration.image
                                )
                            )
                        )
                    }
                }
            }

            // Rebuilds the row data from the name, context name and disabled flag, and passes the
            // same click handler both as onClick and through a clickable modifier.
            SearchResultListItem(
                data = SearchResultItemData(
                    searchedLocation.name,
                    searchedLocation.contextName,
                    searchedLocation.disabled
                ),
                onClick = onClick,
                modifier = Modifier.clickable(
                    onClick = onClick
                )
            )
        }
    }
}
