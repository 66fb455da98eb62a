/*
 * Lays out the location search modal: a header shelf and the search body below it. The header has
 * a back text action, a title that fills its tag argument with the location type, and a right text
 * action only when editing an existing selection. Both header click handlers are remembered
 * objects, keyed on the values they capture. The body, OnboardingModalBody, receives the saved
 * locations, the prefilled search text and the shared handles.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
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
 * Called from the modal's content lambda as an extension on Modal. The bottomSheetModal parameter
 * is passed separately and is the one the header actions and the body use.
 */
@Composable
internal fun Modal.OnboardingModalContent(
    _id: String,
    item: OnboardingLocationsDataSource,
    locationStepDelegate: OnboardingLocationsDelegate,
    isLocationTypeAlreadySelected: Boolean,
    savedLocations: List<AppState.Location>,
    initialSearchedPlace: String,
    modalTitle: String,
    bottomSheetTitleArgs: String,
    analyticsLogger: AnalyticsOnboardingLogger,
    bottomSheetModal: Modal,
    keyboardController: SoftwareKeyboardController?,
    appSnackBar: AppSnackbar?,
    resourceProvider: ResourceProvider,
    leftHeaderButtonText: String,
    rightHeaderButtonText: String,
    favoritePlacesTitle: String,
    homeText: String,
    workText: String,
    otherText: String,
    toastConfiguration: ToastConfiguration,
    searchPlaceHolderText: String,
) {
    // The title is a text action built from modalTitle, with bottomSheetTitleArgs supplied under
    // the "tag" key of its argument map.
    ModalScaffold(
        modalShelfConfig = ModalShelfConfig(
            leadingAction = ShelfAction.TextAction(
                textItem = TextTemplate(text = leftHeaderButtonText),
                onClick = remember(
                    analyticsLogger,
                    _id,
                    bottomSheetModal,
                    locationStepDelegate
                ) {
                    // Back action built from the logger, _id, modal and delegate; it is recreated
                    // only when one of these four keys changes.
                    OnboardingModalBackAction(
                        analyticsLogger,
                        _id,
                        bottomSheetModal,
                        locationStepDelegate
                    )
                }
            ),
            titleAction = ShelfAction.TextAction(modalTitle, mapOf("tag" to bottomSheetTitleArgs)),
            trailingAction = when (isLocationTypeAlreadySelected) {
                // When the type is not yet selected, there is no trailing action, so the right
                // header button appears only in edit mode.
                false -> null
                else -> ShelfAction.TextAction(
                    textItem = TextTemplate(text = rightHeaderButtonText),
                    onClick = remember(bottomSheetModal, locationStepDelegate, item) {
                        // Remembered on the modal, delegate and item, so it acts on the same row
                        // item that opened this modal.
                        OnboardingModalRightAction(
                            bottomSheetModal,
                            locationStepDelegate,
                            item
                        )
                    }
                )
            }
        )
    ) {
        // The body receives the remaining arguments, including initialSearchedPlace for prefilling
        // and the non-current savedLocations, in the positional order OnboardingModalBody expects.
        OnboardingModalBody(
            keyboardController,
            locationStepDelegate,
            savedLocations,
            favoritePlacesTitle,
            analyticsLogger,
            item,
            _id,
            bottomSheetModal,
            appSnackBar,
            resourceProvider,
            homeText,
            workText,
            otherText,
            toastConfiguration,
            initialSearchedPlace,
            searchPlaceHolderText
        )
    }
}
