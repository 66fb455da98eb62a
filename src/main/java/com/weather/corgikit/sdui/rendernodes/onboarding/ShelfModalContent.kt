/*
 * Builds the location bottom sheet as a ModalScaffold with a header and the search content as its
 * body. The left header button logs a clear-selected-location event, then asks the delegate to
 * close the sheet. The title is a template filled through a "tag" argument, and the right button,
 * present only for an already selected location type, asks the delegate to update the location
 * from the data source. The body is a ModalScaffoldContent built from the matching fields and
 * rendered inside the scaffold's content scope.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.weather.corgikit.analytics.util.AnalyticsOnboardingLogger
import com.weather.corgikit.context.AppState
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.TextTemplate
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration
import com.weather.util.ui.ResourceProvider

/**
 * Location modal: header actions (the right one only when a location of this
 * type is already selected) around the search content.
 */
internal class ShelfModalContent(
    private val leftHeaderButtonText: String,
    private val analyticsLogger: AnalyticsOnboardingLogger,
    private val id: String,
    private val bottomSheetModal: Modal,
    private val locationStepDelegate: OnboardingLocationsDelegate,
    private val modalTitle: String,
    private val bottomSheetTitleArgs: String,
    private val isLocationTypeAlreadySelected: Boolean,
    private val rightHeaderButtonText: String,
    private val item: OnboardingLocationsDataSource,
    private val keyboardController: SoftwareKeyboardController?,
    private val savedLocations: List<AppState.Location>,
    private val favoritePlacesTitle: String,
    private val appSnackBar: AppSnackbar?,
    private val resourceProvider: ResourceProvider,
    private val homeText: String,
    private val workText: String,
    private val otherText: String,
    private val toastConfiguration: ToastConfiguration?,
    private val initialSearchedPlace: String,
    private val searchPlaceHolderText: String,
) {
    @Composable
    operator fun invoke(modal: Modal) {
        // The header config and content are rebuilt on each recomposition, so header buttons
        // always reflect the current constructor values.
        ModalScaffold(
            headerConfig = ModalShelfConfig(
                leftHeaderButton = ShelfAction.TextAction(
                    text = TextTemplate(leftHeaderButtonText),
                    onClick = {
                        analyticsLogger.trackButtonTapEvent(
                            notifyLocationEventName = id,
                            trackUniversalName = id,
                            trackEventType = OnboardingEventType.ONBOARDING_CLEAR_SELECTED_LOCATION,
                            additionalArguments = mapOf(
                                AnalyticsArgKeys.TaxonomyDataLocation to bottomSheetModal.title,
                                AnalyticsOnboardingKeys.OnboardingTile to locationStepDelegate.onboardingTileValue,
                            ),
                        )
                        locationStepDelegate.closeModal(bottomSheetModal)
                    },
                ),
                title = ShelfAction.TextAction(
                    text = modalTitle,
                    args = mapOf("tag" to bottomSheetTitleArgs),
                ),
                rightHeaderButton = if (isLocationTypeAlreadySelected) {
                    // The tap hands both the data source and the sheet to the delegate, which
                    // decides how the stored location changes.
                    ShelfAction.TextAction(
                        text = TextTemplate(rightHeaderButtonText),
                        onClick = {
                            locationStepDelegate.updateLocation(item, bottomSheetModal)
                        },
                    )
                } else {
                    // With null, the header shows no right button, so a location type with nothing
                    // selected has only the clear and title slots.
                    null
                },
            ),
        ) {
            // Arguments are passed by position, so their order must match ModalScaffoldContent's
            // constructor. Several adjacent Strings (homeText, workText, otherText,
            // initialSearchedPlace, searchPlaceHolderText) would still compile if swapped.
            // invoke(this) passes the scaffold's content receiver as the required ColumnScope.
            ModalScaffoldContent(
                keyboardController,
                locationStepDelegate,
                savedLocations,
                favoritePlacesTitle,
                analyticsLogger,
                item,
                id,
                bottomSheetModal,
                appSnackBar,
                resourceProvider,
                homeText,
                workText,
                otherText,
                toastConfiguration,
                initialSearchedPlace,
                searchPlaceHolderText,
            ).invoke(this)
        }
    }
}
