/*
 * Backs the location coplanar card and gets its click handling by delegating to
 * LocationCoplanarClickDelegateImpl. That delegate is built from the same dependencies, and
 * data.id is its analytics module id. Taps go through onCoplanarCardTapped, which supplies
 * viewModelScope. The permission flow's coroutines are therefore cancelled when this ViewModel is
 * cleared, and the delegate's finally block then still releases the reset gate.
 */
package com.weather.corgikit.sdui.designlib.places

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.context.LandingPageResetGate
import com.weather.corgikit.context.usecases.location.BackgroundLocationUseCase
import com.weather.corgikit.location.GPSEnabler
import com.weather.corgikit.sdui.AppSnackbar
import com.weather.permissions.PermissionLevelReader
import org.koin.core.component.KoinComponent

/**
 * The delegate is created once, at construction, so every tap on this instance shares the same
 * dependencies and module id.
 */
class LocationCoplanarViewModel(
    private val backgroundLocationUseCase: BackgroundLocationUseCase,
    private val appSnackBar: AppSnackbar,
    private val locationPermissionReader: PermissionLevelReader,
    private val gpsEnabler: GPSEnabler,
    private val placesUiStateViewModel: PlacesUiStateViewModel,
    private val landingPageResetGate: LandingPageResetGate,
    private val analyticsLogger: AnalyticsLogger,
    private val data: LocationCoplanarViewModelData,
) : ViewModel(), KoinComponent, LocationCoplanarClickDelegate by LocationCoplanarClickDelegateImpl(
    backgroundLocationUseCase = backgroundLocationUseCase,
    appSnackBar = appSnackBar,
    locationPermissionReader = locationPermissionReader,
    gpsEnabler = gpsEnabler,
    placesUiStateViewModel = placesUiStateViewModel,
    landingPageResetGate = landingPageResetGate,
    analyticsLogger = analyticsLogger,
    moduleId = data.id
) {
    /**
     * Background permission is requested unless the caller passes false.
     */
    fun onCoplanarCardTapped(activity: ComponentActivity, enableBackgroundPermission: Boolean = true) {
        onCoplanarClicked(
            activity = activity,
            coroutineScope = this.viewModelScope,
            enableBackgroundPermission = enableBackgroundPermission
        )
    }
}
