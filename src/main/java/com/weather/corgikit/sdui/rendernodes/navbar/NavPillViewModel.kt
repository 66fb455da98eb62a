/*
 * Builds the nav pill's UI state from the current-observation view data, the viewed location, the
 * location permission level and the GPS state. A first state is computed at construction from
 * whatever view data already exists. A collector then combines three flows and rebuilds the state
 * on every emission. That collector is launched again when the data changes, and its job is
 * cancelled on cleanup.
 */
package com.weather.corgikit.sdui.rendernodes.navbar

import androidx.annotation.DrawableRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.location.GPSEnabler
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.utils.TooltipUtil
import com.weather.corgikit.sdui.viewdata.CurrentObservationsViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.utils.canShowLocationIcon
import com.weather.corgikit.utils.getLocationIconName
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.permissions.PermissionLevelReader
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class NavPillViewModel(
    private val viewDataProvider: ViewDataProvider,
    private val appStateRepository: AppStateRepository,
    private val logger: Logger,
    private val gpsEnabler: GPSEnabler,
    private val locationPermissionReader: PermissionLevelReader,
    private val resourceProvider: ResourceProvider,
    data: GenericIdData,
) : SduiViewModel<GenericIdData>(data) {
    companion object {
        private const val TAG = "NavPillViewModel"
    }


    /**
     * Snapshot read by the UI; the icon code and the location icon stay null when their sources
     * are missing.
     */
    data class UI(
        val showLocationIcon: Boolean,
        val iconCode: Int?,
        @DrawableRes val locationIcon: Int?,
        val viewedLocation: AppState.Location?
    )

    private var job by cancelingJob()

    /**
     * Initial value passes only view data, so the location, GPS and permission arguments default
     * to null and the location icon starts out computed as not allowed and not current.
     */
    var uiState by mutableStateOf(
        getUI(
            viewDataProvider.findViewData<CurrentObservationsViewData>(data.id, null)
        )
    )
        private set

    init {
        job = viewModelScope.launch {
            // Combine emits only after each of the three flows has emitted at least once. GPS is
            // not a flow: it is read on each emission, so turning GPS on or off alone causes no
            // update.
            combine(
                locationPermissionReader.stream,
                appStateRepository.flow { it.viewedLocation },
                viewDataProvider.observeViewDataOf<CurrentObservationsViewData>(data.id, null)
            ) { permission, viewedLocation, viewData ->
                Triple(permission, viewedLocation, viewData)
            }.onEach { (permission, viewedLocation, viewData) ->
                uiState = getUI(
                    viewData,
                    viewedLocation,
                    isGpsOn = gpsEnabler.isGPSOn(),
                    hasLocationPermission = permission.isAnyLevelAllowed()
                )
            }.launchIn(this)
        }
    }

    private fun getUI(
        viewData: CurrentObservationsViewData?,
        viewedLocation: AppState.Location? = null,
        isGpsOn: Boolean? = null,
        hasLocationPermission: Boolean? = null,
    ): UI {
        logger.d(TAG, LoggingMetaTags.viewModel) { "update ViewData; id=${data.id}, viewData=$viewData" }
        // Null counts as false, so GPS on with no permission result yet gives false.
        val isLocationAllowed = isGpsOn == true && hasLocationPermission == true
        // A null location is treated as not the current location.
        val isCurrentLocationSelected = viewedLocation?.isCurrent == true

        val iconName = getLocationIconName(isCurrentLocationSelected, isLocationAllowed)
        val showLocationIcon = canShowLocationIcon(isCurrentLocationSelected, isLocationAllowed)

        return UI(
            showLocationIcon = showLocationIcon,
            iconCode = viewData?.response?.iconCode,
            locationIcon = iconName?.let(resourceProvider::drawable),
            viewedLocation = viewedLocation
        )
    }

    fun markAsDoneZeroDaysTooltipAndRefresh() {
        // Passes viewModelScope, so the work it launches runs in this ViewModel's scope.
        TooltipUtil.markAsDoneZeroDaysTooltipAndRefresh(viewModelScope, appStateRepository)
    }

    override fun onCleanup() {
        // Stops the flow collection so the combined streams are no longer observed.
        job.cancel()
    }

    override fun onDataChanged(data: GenericIdData) {
        // Assigned first so the debug log in getUI reports the new id.
        this.data = data

        // If there's a refresh, our viewData may have changed, so we need to update it
        // This is "copy-paste" from init, so if changing the following change the init
        job = viewModelScope.launch {
            // Same pipeline as init, keyed on the new data id, so the view data stream follows the
            // refreshed id.
            combine(
                locationPermissionReader.stream,
                appStateRepository.flow { it.viewedLocation },
                viewDataProvider.observeViewDataOf<CurrentObservationsViewData>(data.id, null)
            ) { permission, viewedLocation, viewData ->
                Triple(permission, viewedLocation, viewData)
            }.onEach { (permission, viewedLocation, viewData) ->
                uiState = getUI(
                    viewData,
                    viewedLocation,
                    isGpsOn = gpsEnabler.isGPSOn(),
                    hasLocationPermission = permission.isAnyLevelAllowed()
                )
            }.launchIn(this)
        }
    }
}
