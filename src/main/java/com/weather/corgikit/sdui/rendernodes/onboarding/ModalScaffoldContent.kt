/*
 * Renders the search area of the location sheet: a search field whose query changes go to the
 * delegate, then a list built from one of two sources. The list shows the delegate's current
 * search results, or, when those are empty and saved locations exist, a title and a divider above
 * the saved locations converted into the same item type. Tapping a row logs an analytics tap, then
 * passes the result to PlaceLocationSafeGraphValidator with the delegate's shelf-update callback
 * and cached locations. The validator's trailing lambda runs the row's choice callback and, for
 * rows not ready to select, also caches a favorite place in a coroutine. Every field is a
 * constructor val; the search results and cached locations are read from the delegate.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp

import com.weather.corgikit.noRippleClickable
import com.weather.corgikit.analytics.util.AnalyticsOnboardingLogger
import com.weather.corgikit.context.AppState
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration
import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchContext
import com.weather.corgikit.sdui.designlib.uicontrols.elements.SearchField
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.ResourceProvider

import kotlinx.coroutines.launch

/**
 * Body of the location modal: the search field, the saved places when nothing
 * has been searched yet, and the list of results.
 */
internal class ModalScaffoldContent(
    private val keyboardController: SoftwareKeyboardController?,
    private val locationStepDelegate: OnboardingLocationsDelegate,
    private val savedLocations: List<AppState.Location>,
    private val favoritePlacesTitle: String,
    private val analyticsLogger: AnalyticsOnboardingLogger,
    private val item: OnboardingLocationsDataSource,
    private val id: String,
    private val bottomSheetModal: Modal,
    private val appSnackBar: AppSnackbar?,
    private val resourceProvider: ResourceProvider,
    private val homeText: String,
    private val workText: String,
    private val otherText: String,
    private val toastConfiguration: ToastConfiguration?,
    private val initialSearchedPlace: String,
    private val searchPlaceHolderText: String,
) {
    /**
     * Must be called from a ColumnScope content lambda. The children are emitted straight into
     * that caller's layout, so they stack in the enclosing column.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // A tap anywhere on the full-width row around the field hides the soft keyboard, with no
        // ripple. When keyboardController is null, the tap does nothing.
        Row(
            modifier = Modifier
                .fillMaxWidth().noRippleClickable { keyboardController?.hide() },
            horizontalArrangement = Arrangement.Start,
        ) {
            // The earlier query, if any was kept, is passed as the starting query; otherwise the
            // field starts empty.
            SearchField(
                onQueryChange = locationStepDelegate::onSearchQueryChange,
                initialQuery = initialSearchedPlace,
                maxLines = 1,
                searchContext = SearchContext.ONBOARDING,
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        // The branch is chosen again on every recomposition. For example, with no search results
        // and two saved locations, the title, the divider and up to two converted items appear. As
        // soon as a query yields any result, the delegate's list replaces the saved ones. If both
        // lists are empty, nothing is emitted here and the list below is empty. The title and
        // divider are emitted as side effects inside the if expression, before the list value is
        // produced.
        val results =
            if (locationStepDelegate.locationSearchResults.isEmpty() && savedLocations.isNotEmpty()) {
                LocalizedText(
                    modifier = Modifier.padding(vertical = 16.dp),
                    text = favoritePlacesTitle,
                    style = AppTheme.typography.captionMBold,
                    color = appColors.koala50,
                )

                // A 1dp divider in panther10 drawn under the favorites title.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(appColors.panther10)
                        .padding(top = 4.dp),
                )

                // mapNotNull drops saved locations whose conversion returns null, so this list can
                // be shorter than savedLocations.
                savedLocations.mapNotNull {
                    it.toSearchResultItemData(locationStepDelegate)
                }
            } else {
                locationStepDelegate.locationSearchResults
            }

        // zIndex 100 draws the list above siblings with a lower z-index. imePadding keeps the
        // bottom of the list clear of the on-screen keyboard.
        LazyColumn(
            modifier = Modifier
                .zIndex(100f)
                .imePadding(),
        ) {
            // Items are keyed by searchResult.id, so Compose ties per-item state, including the
            // remembered scope, to the result rather than to its position. Ids must be unique
            // within results, because LazyColumn rejects duplicate keys.
            itemsIndexed(results, { _, searchResult -> searchResult.id }) { _, result ->
                val scope = rememberCoroutineScope()
                // Built once per row and handed to the validator. It combines fixed event values,
                // the data source's guarantee and record ids, this result's title and the modal
                // body's bpul.
                val analyticsArguments: Map<String, Any?> = buildMap {
                    put(BottomSheetNotifyEventKeys.EventType,SafegraphErrorType.SHELF)
                    put(BottomSheetNotifyEventKeys.GuaranteeId, item.guaranteeId)
                    put(BottomSheetNotifyEventKeys.RecordId, item.recordId)
                    put(BottomSheetNotifyEventKeys.Message, SAFE_GRAPH_ERROR_MESSAGE)
                    put(BottomSheetNotifyEventKeys.MapLocationTitle, result.title)
                    put(AnalyticsArgKeys.BPULId, bottomSheetModal.body.bpul)
                }
                // onClick receives the choice callback, whether the row is ready to select, and
                // the label the user picked. The label is logged both as the universal name and as
                // the taxonomy location.
                LocationSearchResultItem(
                    locationInfo = result,
                    homeText = homeText,
                    workText = workText,
                    otherText = otherText,
                    onClick = { onChoice, isReadyToSelect, selectedLabel ->
                        analyticsLogger.trackButtonTapEvent(
                            notifyLocationEventName = result.title,
                            trackUniversalName = selectedLabel,
                            trackEventType = AnalyticsEventType.ADD_LOCATION_CLICK,
                            additionalArguments = mapOf(AnalyticsArgKeys.TaxonomyDataLocation to selectedLabel),
                        )
                        PlaceLocationSafeGraphValidator.validateSafeGraphLocation(
                            labelTypeId = item.labelTypeId,
                            id = id,
                            bottomSheetModal = bottomSheetModal,
                            locationInfo = result,
                            updateSheetFlow = locationStepDelegate::onUpdateShelf,
                            cachedLocations = locationStepDelegate.cachedLocations,
                            analyticsArguments = analyticsArguments,
                            analyticsLogger = analyticsLogger,
                            appSnackBar = appSnackBar,
                            resourceProvider = resourceProvider,
                            toastConfiguration = toastConfiguration,
                        ) {
                            // Both branches run onChoice first. A row that is not yet ready also
                            // launches caching of a favorite place for the data source's label
                            // type, with onChoice passed along.
                            if (isReadyToSelect) {
                                onChoice()
                            } else {
                                onChoice()
                                // The launch returns at once, so onChoice has already run
                                // synchronously before caching starts.
                                scope.launch {
                                    locationStepDelegate.cacheFavoritePlace(
                                        item.labelTypeId,
                                        onChoice,
                                    )
                                }
                            }
                        }
                    },
                )
            }
        }
    }
}
