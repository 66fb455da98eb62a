/*
 * Handles a tap on the location coplanar card. It logs a click event, checks GPS, and then runs
 * the background location use case, ending with a snackbar that reflects the permission level it
 * finds. If GPS is off, the checks continue only through the callback given to askForGPSOn. While
 * the checks run, the places UI state is marked as in a permission flow and the landing page reset
 * gate is held. The finally block undoes both. All work runs in coroutines launched on the
 * caller's scope.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.activity.ComponentActivity
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.context.LandingPageResetGate
import com.weather.corgikit.context.usecases.location.BackgroundLocationUseCase
import com.weather.corgikit.location.GPSEnabler
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import com.weather.permissions.PermissionLevelReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationCoplanarClickDelegateImpl(
    private val backgroundLocationUseCase: BackgroundLocationUseCase,
    private val appSnackBar: AppSnackbar,
    private val locationPermissionReader: PermissionLevelReader,
    private val gpsEnabler: GPSEnabler,
    private val placesUiStateViewModel: PlacesUiStateViewModel,
    private val landingPageResetGate: LandingPageResetGate,
    private val moduleId: String,
    private val analyticsLogger: AnalyticsLogger,
) : LocationCoplanarClickDelegate {

    override fun onCoplanarClicked(
        activity: ComponentActivity,
        coroutineScope: CoroutineScope,
        enableBackgroundPermission: Boolean,
    ) {
        coroutineScope.launch {
            val card = "Location Coplanar Card"
            analyticsLogger.logClickEvent(moduleId = moduleId, interactionElement = card)
            val isGpsOn = gpsEnabler.isGPSOn()

            if (!isGpsOn) {
                // The callback starts a fresh coroutine on the same scope, so the checks do not
                // depend on the coroutine that made the GPS request.
                gpsEnabler.askForGPSOn(activity, {
                    continueCurrentLocationChecks(coroutineScope, enableBackgroundPermission)
                })
            } else {
                continueCurrentLocationChecks(coroutineScope, enableBackgroundPermission)
            }
        }
    }

    private fun continueCurrentLocationChecks(coroutineScope: CoroutineScope, enableBackgroundPermission: Boolean) {
        coroutineScope.launch {
            val showPermissionMessage: (String) -> Unit = { message ->
                val properties = ToastProperties(
                    mainText = message,
                    leadingIcon = "warning_square"
                )

                appSnackBar.show(SnackBarStyle.Feedback(properties))
            }
            // The flag is set before the gate is acquired and cleared after it is released, so the
            // active flag covers the whole time the gate is held.
            placesUiStateViewModel.setPermissionFlowActive(true)
            landingPageResetGate.acquire()
            try {
                // Only the last argument varies with the caller; the other flags are fixed for
                // this card.
                backgroundLocationUseCase.invoke(false, true, true, false, true, enableBackgroundPermission)
                showPermissionMessage(
                    when {
                        locationPermissionReader.isAllowAllTheTime() -> "Alerts:validLocationPermissionInfo"
                        locationPermissionReader.isOnlyWhileInUse() -> "Alerts:insufficientLocationPermissionInfo"
                        else -> "Alerts:invalidLocationPermissionInfo"
                    }
                )
            } finally {
                // The gate must be released even when the flow is cancelled
                withContext(NonCancellable) {
                    // Wrapping release in NonCancellable lets this call finish even when the scope
                    // is already cancelled.
                    landingPageResetGate.release()
                }
                placesUiStateViewModel.setPermissionFlowActive(false)
            }
        }
    }
}
