/*
 * Supplies design previews of the saved-place card and the handlers that run when a place is
 * deleted or edited. The previews build fixed PlaceCardData and differ only in whether the edit
 * icon is shown. Deleting asks PlacesViewModel to remove the
 * place, then shows a feedback toast whose button puts the place back at its old index and
 * refreshes the modal. Editing tells the view model first, and then opens the edit modal only when
 * a definition for it exists.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.compose.runtime.Composable
import com.weather.corgikit.R
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.ModalStatus
import com.weather.resources.LightColors

/**
 * The only preview that passes an editIconName, so it is the one that shows the
 * card with its edit icon.
 */
@ScreenClasses
@Composable
private fun SavedPlacesItemCardDraggedPreview() {
    val data = PlaceCardData(
        placeId = "tokyo",
        lat = 0.0,
        lng = 0.0,
        presentationName = "Tokyo",
        contextName = "Tokyo Prefecture, Japan",
        customContext = "Tokyo Prefecture, Japan",
        formattedName = "Tokyo",
        temperature = "77°",
        time = "9:41 am",
        high = "H 80",
        low = "L 68",
        tag = "",
        conditionIcon = R.drawable.preview_weather_icon,
    )
    SavedPlacesItemCard(
        place = data,
        dragIconName = "drag",
        editIconName = "edit",
        deleteIconName = "delete",
        savedLocationIconName = "saved",
        appResourceProvider = PreviewResourceProvider(),
        onEditNameClicked = {},
        onDeleteClicked = {}
    )
}

@ScreenClasses
@Composable
private fun SavedPlacesItemCardNoEditIconPreview() {
    val data = PlaceCardData(
        placeId = "japantown",
        lat = 0.0,
        lng = 0.0,
        presentationName = "Japantown",
        contextName = "San Jose, California",
        customContext = "San Jose, California",
        formattedName = "Japantown",
        temperature = "68°",
        time = "9:41 am",
        high = "H 72",
        low = "L 55",
        tag = "",
        conditionIcon = R.drawable.preview_weather_icon
    )
    SavedPlacesItemCard(
        place = data,
        dragIconName = "drag",
        editIconName = null,
        deleteIconName = "delete",
        savedLocationIconName = "saved",
        appResourceProvider = PreviewResourceProvider(),
        onEditNameClicked = {},
        onDeleteClicked = {}
    )
}

@ScreenClasses
@Composable
private fun SavedPlacesItemCardPreview() {
    val data = PlaceCardData(
        placeId = "fimela",
        lat = 0.0,
        lng = 0.0,
        presentationName = "Fimela",
        contextName = "Fatick, Senegal",
        customContext = "Fatick, Senegal",
        formattedName = "Fimela",
        temperature = "81°",
        time = "9:41 am",
        high = "H 85",
        low = "L 72",
        tag = "",
        conditionIcon = R.drawable.preview_weather_icon
    )
    SavedPlacesItemCard(
        place = data,
        dragIconName = "drag",
        editIconName = null,
        deleteIconName = "delete",
        savedLocationIconName = "saved",
        appResourceProvider = PreviewResourceProvider(),
        onEditNameClicked = {},
        onDeleteClicked = {}
    )
}

// Deletes the place and shows a feedback toast whose button restores it.
internal fun onDeleteClicked(
    viewModel: PlacesViewModel,
    place: PlaceCardData,
    onRevert: () -> Unit,
    toastConfiguration: ToastConfiguration?,
    appSnackBar: AppSnackbar,
    modalStatus: ModalStatus,
) {
    // Resets the snackbar before deleting, so any older toast and its button are gone before the
    // new toast appears.
    appSnackBar.reset()
    // The result splits into the place's former list position, the removed location (which may be
    // null) and a fallback name; index and location are captured for the undo button.
    val (index, location, removedItemName) = viewModel.deleteSavedLocation(place, true)
    // Takes a non-blank nickname first, then a non-blank removed name, else an empty string; for
    // example, nickname "  " with removed name "Tokyo" gives "Tokyo".
    val name = location?.nickname?.takeIf { it.isNotBlank() }
        ?: removedItemName?.takeIf { it.isNotBlank() }
        ?: ""
    // A nicknamed place uses title and any other place uses unEditedTitle; a null configuration or
    // missing title yields an empty string.
    val title = if (!location?.nickname.isNullOrBlank()) {
        toastConfiguration?.title
    } else {
        toastConfiguration?.unEditedTitle
    } ?: ""
    appSnackBar.show(
        SnackBarStyle.Feedback(
            ToastProperties(
                mainText = title,
                args = mapOf("locationName" to name),
                leadingIcon = toastConfiguration?.image ?: "",
                actionText = toastConfiguration?.buttonConfiguration?.value,
                toastAction = {
                    location?.let {
                        // Undo runs only when a location came back from the delete; it reinserts
                        // the place at its original index, and its completion callback calls
                        // onRevert and then refreshes the modal UI, while the snackbar reset after
                        // this block runs either way.
                        viewModel.reversePlaceDeletion(it, index) {
                            onRevert()
                            modalStatus.refreshUI()
                        }
                    }
                    appSnackBar.reset()
                },
            ),
        ),
    )
}

internal fun onEditLocationClicked(
    viewModel: PlacesViewModel,
    place: PlaceCardData,
    modalViewModel: Modal,
    editPlaceModal: SduiNodeDefinition?,
) {
    // The view model hears about the edit even when editPlaceModal is null and no modal opens.
    viewModel.editPlaceClicked(place)
    editPlaceModal?.let { node ->
        // Opens a full-stack modal on the dove colour whose content renders the given SDUI node.
        modalViewModel.show(ModalVariant.FullStack, LightColors.dove) {
            Render(node)
        }
    }
}
