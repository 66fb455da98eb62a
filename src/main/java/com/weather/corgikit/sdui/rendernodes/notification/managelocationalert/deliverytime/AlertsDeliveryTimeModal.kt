/*
 * Shows a modal list for choosing the hour at which alerts are delivered for one subscription at
 * one location. The composable builds an AlertsDeliveryModel, gets a view model for it, collects
 * that view model's state, and passes the timings, the current selection and a close flag to
 * ListDialogModal. When the user picks a time, the value goes back to the view model together with
 * the Android context. A preview draws the same dialog with five fixed times and a string map.
 */
package com.weather.corgikit.sdui.rendernodes.notification.managelocationalert.deliverytime

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.weather.corgikit.context.AppState
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalNavBarDecorations
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction.CloseShelfAction
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction.TextAction
import com.weather.corgikit.sdui.designlib.uicontrols.modules.ListDialogModal
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.DefaultModal
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.viewmodel.sduiViewModel
import com.weather.resources.appColors
import com.weather.upsx.model.AlertSubscription
import com.weather.upsx.model.AlertType
import com.weather.util.ui.ResourceProvider
import org.koin.androidx.compose.get

@Composable
fun AlertsDeliveryTimeModal(
    subscription: AlertSubscription?,
    location: AppState.Location?,
    onDismiss: () -> Unit = { },
    provider: ResourceProvider = get(),
    showAlways: Boolean = false,
    alertType: AlertType,
    onAlertTypeSelected: (AlertType, Int) -> Unit = { _, _ -> },
) {
    val modal = LocalModal.current
    val context = LocalContext.current
    // When there is no subscription, the id falls back to an empty string. The fixed
    // "Notifications:alwaysShow" key and showAlways are passed along with the location, alert type
    // and selection callback.
    val alertDesViewModel = sduiViewModel<AlertsDeliveryTimeViewModel>(
        AlertsDeliveryModel(
            subscription?.id ?: "",
            subscription,
            location,
            showAlways,
            "Notifications:alwaysShow",
            alertType,
            onAlertTypeSelected
        )
    )

    // Each new state the view model emits causes a recomposition, so the list, the selected time
    // and the close flag always follow the view model.
    val state by alertDesViewModel.state.collectAsState()
    // The shelf's close button dismisses through the modal taken from LocalModal. This is separate
    // from onDismiss, which is handed to ListDialogModal.
    val action = CloseShelfAction {
        modal.dismiss()
    }
    val primaryAction = TextAction(
        provider.string("Notifications:deliveryTime"),
    )
    val config = ModalShelfConfig(
        action,
        primaryAction
    )

    // The arguments are positional: shelf config, options, selected option, selection callback,
    // close flag and dismiss callback. Whether the dialog closes after a pick depends on the
    // shouldClose value that the view model sets.
    ListDialogModal(
        config,
        state.timings,
        state.selectedDeliveryTime,
        { value ->
            alertDesViewModel.updateDeliveryTimeOfAlert(
                value,
                context
            )
        },
        state.shouldClose,
        onDismiss
    )
}

@ScreenClasses
@Composable
fun AlertsDeliveryTimeModalPreview() {
    // Each Time pairs an hour number with its display label. The selected entry is index 1, which
    // is 7 and "7:00 AM".
    val timings = listOf(
        Time(6, "6:00 AM"),
        Time(7, "7:00 AM"),
        Time(8, "8:00 AM"),
        Time(9, "9:00 AM"),
        Time(10, "10:00 AM"),
    )
    val selected = timings[1]

    PreviewDependencyProvider(
        PreviewResourceProvider(
            strings = mapOf(
                Pair("Notifications:deliveryTime", "Delivery Time")
            )
        )
    ) {
        // Provides LocalModalDecorations and LocalModal so that the dialog can render in the
        // preview.
        CompositionLocalProvider(
            LocalModalDecorations provides ModalNavBarDecorations(appColors.dove),
            LocalModal provides DefaultModal
        ) {
            Box(
                Modifier
                    .background(appColors.pureWhite),
                contentAlignment = Alignment.TopStart,
            ) {
                val action = CloseShelfAction { }
                val primaryAction = TextAction(
                    "Notifications:deliveryTime"
                )
                val config = ModalShelfConfig(
                    action,
                    primaryAction
                )

                // Both callbacks do nothing and the close flag is false, so tapping a time in the
                // preview changes nothing.
                ListDialogModal(
                    config,
                    timings,
                    selected,
                    { },
                    false,
                    { }
                )
            }
        }
    }
}
