/*
 * Renders the settings card for the ongoing notification and connects it to its view model. The
 * composable resolves the view model through Koin with the app snackbar as a parameter. It starts
 * the view model on entering composition, stops it on leaving, and flushes buffered subscription
 * logs whenever the lifecycle pauses. Toggling the card, or tapping its location, opens a modal
 * location picker that reads the same view model state flow as the card.
 */
package com.weather.corgikit.sdui.rendernodes.notification.ongoing

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.navigation.module.subtabs.ShelfAction
import com.weather.corgikit.sdui.designlib.notifications.modules.OngoingNotificationList
import com.weather.corgikit.sdui.designlib.notifications.modules.OngoingNotificationLocation
import com.weather.corgikit.sdui.designlib.places.ListCardOngoingNotification
import com.weather.corgikit.sdui.designlib.places.OnGoingNotificationToggleState
import com.weather.corgikit.view.LocalAppSnackBar
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.appColors
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

@OptIn(KoinInternalApi::class)
@Composable
fun OngoingNotificationSettingsItem(moduleId: String) {
    val appSnackbar = LocalAppSnackBar.current
    // The lambda is remembered per snackbar instance, so Koin builds the view model parameters
    // from the current snackbar only when it creates the view model.
    val params = remember(appSnackbar) { { parametersOf(appSnackbar) } }
    // Composition fails immediately when no store owner is provided, rather than resolving a view
    // model with nowhere to keep it.
    val owner = LocalViewModelStoreOwner.current
        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    val defaultExtras = defaultExtras(owner)
    // Resolution uses the global Koin root scope, so Koin must already be started before this
    // composable first runs.
    val scope = GlobalContext.get().scopeRegistry.rootScope
    // Navigation arguments, when present, replace the owner's default extras
    val argumentExtras = (owner as? NavBackStackEntry)?.arguments?.toExtras(owner)
    // The view model lives in the owner's store, so recompositions reuse one instance for the
    // owner's lifetime instead of creating new ones.
    val viewModel: OngoingNotificationSettingsItemViewModel = resolveViewModel(
        OngoingNotificationSettingsItemViewModel::class,
        owner.viewModelStore,
        null,
        argumentExtras ?: defaultExtras,
        null,
        scope,
        params,
    )

    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the lifecycle owner, so a new owner gets its own observer and the old owner's
    // observer is removed in dispose.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) {
                // Flushing on pause sends the buffered subscription-change logs before the screen
                // goes to the background.
                viewModel.flushSubscriptionChangedLogs()
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)
        object : DisposableEffectResult {
            override fun dispose() {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }

    // The Unit key runs start once per entry into composition and stop once on exit;
    // recompositions do not restart the view model.
    DisposableEffect(Unit) {
        viewModel.start()
        object : DisposableEffectResult {
            override fun dispose() {
                viewModel.stop()
            }
        }
    }

    // Collection pauses while the lifecycle is below STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()

    val title = LocalResourceProvider.current.string("Locations:currentLocation")
    val modal = LocalModal.current
    // This cast throws if the context is not itself a ComponentActivity, for example a wrapped
    // context.
    val activity = LocalContext.current as ComponentActivity

    ListCardOngoingNotification(
        title,
        state.onGoingToggleState,
        { _ ->
            viewModel.onToggle { state ->
                if (state.onGoingToggleState !is OnGoingNotificationToggleState.Disabled) {
                    openSelectLocationForNotificationModal(viewModel, modal, state.selectedLocation) { location, onNotificationCreated ->
                        viewModel.onLocationSelected(activity, location, onNotificationCreated)
                    }
                }
                viewModel.bufferAnalyticsAlertSubscriptionChangedEvent(
                    state.onGoingToggleState !is OnGoingNotificationToggleState.Disabled,
                    moduleId
                )
            }
        },
        {
            // Tapping the location opens the picker whatever the toggle state is.
            openSelectLocationForNotificationModal(viewModel, modal, state.selectedLocation) { location, onNotificationCreated ->
                viewModel.onLocationSelected(activity, location, onNotificationCreated)
            }
        }
    )
}

/**
 * The selectedLocation value is fixed when the modal opens, so the highlight does not follow later
 * state changes. The location list, by contrast, stays live.
 */
private fun openSelectLocationForNotificationModal(
    viewModel: OngoingNotificationSettingsItemViewModel,
    modal: Modal,
    selectedLocation: OngoingNotificationLocation?,
    onLocationTapped: (OngoingNotificationLocation, () -> Unit) -> Unit
) {
    modal.show {
        // The modal collects the state itself, so its location list updates while the modal is
        // shown.
        val state = viewModel.state.collectAsStateWithLifecycle()
        Box(
            Modifier
                .fillMaxSize()
                .background(
                    appColors.dove
                ),
            contentAlignment = Alignment.TopStart
        ) {
            ModalScaffold(
                ModalShelfConfig(
                    ShelfAction.CloseShelfAction(),
                    ShelfAction.TextAction("Locations:setLocation")
                )
            ) {
                LocationSelectorContent(
                    selectedLocation = selectedLocation,
                    modal = modal,
                    onLocationTapped = onLocationTapped,
                    state = state
                )
            }
        }
    }
}

/**
 * The location picker's list: the card's locations with the selected one highlighted. Tapping a
 * location hands it on with a callback that closes the modal once the notification is set.
 */
@Composable
private fun LocationSelectorContent(
    selectedLocation: OngoingNotificationLocation?,
    modal: Modal,
    onLocationTapped: (OngoingNotificationLocation, () -> Unit) -> Unit,
    state: State<OngoingNotificationSettingsItemViewModel.State>,
) {
    // The view model receives modal.dismiss as the second argument, so the view model decides when
    // the picker closes.
    OngoingNotificationList(
        list = state.value.locations,
        selectedLocation = selectedLocation,
        onLocationSelected = { location -> onLocationTapped(location) { modal.dismiss() } },
    )
}
