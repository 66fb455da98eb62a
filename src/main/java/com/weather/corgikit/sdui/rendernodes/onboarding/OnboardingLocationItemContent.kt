/*
 * Renders one onboarding location row in a lazy list and builds its click handler. For the item at
 * the given position, it asks the delegate whether that location type is already selected. It
 * passes that flag, along with the item, to both the row and the OnboardingLocationSelectAction
 * click handler. A separator follows every row except the one at the last index of the delegate's
 * available location types.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.weather.corgikit.analytics.util.AnalyticsOnboardingLogger
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.places.ToastConfiguration
import com.weather.util.ui.ResourceProvider

/**
 * Item-content lambda for a lazy list. It holds every string, service and UI handle that the
 * select action and the modal need, so the row can forward them without reading them itself.
 */
private class OnboardingLocationItemContent(
    private val items: List<OnboardingLocationsDataSource>,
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
    private val keyboardController: SoftwareKeyboardController?,
    private val searchPlaceHolderText: String,
    private val favoritePlacesTitle: String,
    private val appSnackBar: AppSnackbar?,
    private val toastConfiguration: ToastConfiguration,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, position: Int) {
        val item = items[position]
        // Compared with the delegate's availableLocationTypes rather than items: with four
        // available types the last index is 3, so position 3 gets no separator.
        val isLastItem = position == locationStepDelegate.availableLocationTypes.lastIndex
        // Decides between add and edit wording, and whether the modal shows its right-hand header
        // button.
        val isLocationTypeAlreadySelected =
            locationStepDelegate.isLocationTypeSelected(item.preferenceLocationTag)

        // Keyed on every input, so the same handler instance survives recomposition and a new one
        // is built only when one of these values changes.
        val onClick = remember(
            item,
            locationStepDelegate,
            isLocationTypeAlreadySelected,
            editAnotherLocationText,
            editLocationText,
            addAnotherLocationText,
            addLocationText,
            resourceProvider,
            homeText,
            workText,
            otherText,
            analyticsLogger,
            bottomSheetModal,
            leftHeaderButtonText,
            _id,
            rightHeaderButtonText,
            keyboardController,
            searchPlaceHolderText,
            favoritePlacesTitle,
            appSnackBar,
            toastConfiguration
        ) {
            // Arguments are positional and must follow the action's parameter order, where
            // searchPlaceHolderText comes last, unlike in the key list above.
            OnboardingLocationSelectAction(
                item,
                locationStepDelegate,
                isLocationTypeAlreadySelected,
                editAnotherLocationText,
                editLocationText,
                addAnotherLocationText,
                addLocationText,
                resourceProvider,
                homeText,
                workText,
                otherText,
                analyticsLogger,
                bottomSheetModal,
                leftHeaderButtonText,
                _id,
                rightHeaderButtonText,
                keyboardController,
                favoritePlacesTitle,
                appSnackBar,
                toastConfiguration,
                searchPlaceHolderText
            )
        }

        // The row gets the selection flag directly, so its look matches the add or edit branch
        // that a click will take.
        OnboardingListItem(item, locationStepDelegate, isLocationTypeAlreadySelected, onClick)

        // Separators go only between rows, never after the last available type.
        if (!isLastItem) {
            ListItemSeparator(scope)
        }
    }
}
