/*
 * Backs the device-address test screen: setters edit lat and lon in one state flow, and submit
 * parses them into a coordinate, sends it through the UPSX library and records success or failure
 * there. Each submit or cancel stops the job it holds, so at most one submission runs.
 */
package com.weather.corgikit.diagnostics.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.Coordinate
import com.weather.util.logging.Logger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UpdateDeviceAddressTestViewModel(
    val upsxLib: UpsxLib, val logger: Logger
) : ViewModel() {
    companion object {
        private const val TAG = "UpdateDeviceAddressViewModel"
    }

    private var updateJob: Job? = null

    private val _state = MutableStateFlow(UpdateDeviceAddressTestUiState())
    val state: StateFlow<UpdateDeviceAddressTestUiState> = _state

    fun cancel() {
        updateJob?.cancel()
        // CANCELED is set even when no job is running; a cancelled job rethrows its cancellation,
        // so it never overwrites this value.
        _state.update { it.copy(submitState = SubmitState.CANCELED) }
    }

    fun clearSubmitState() {
        // Only submitState is reset; submitError keeps its last value.
        _state.update { it.copy(submitState = SubmitState.NOT_SUBMITTED) }
    }

    fun setLat(lat: String) {
        _state.update { it.copy(lat = lat) }
    }

    fun setLon(lon: String) {
        _state.update { it.copy(lon = lon) }
    }

    fun submit() {
        // Stopping the previous job keeps an older, slower call from writing its result after a
        // newer one.
        updateJob?.cancel()
        updateJob = viewModelScope.launch {
            // Read once at launch, so edits during the call change neither what is sent nor what
            // is logged.
            val lat = _state.value.lat
            val lon = _state.value.lon
            // Parse errors and call failures both end up as a failed result
            val result = try {
                upsxLib.updateAlertsDeviceLocation(Coordinate(lat.toDouble(), lon.toDouble()))
            } catch (e: CancellationException) {
                // Rethrown so cancel() and the end of viewModelScope stop the job instead of it
                // being reported as SUBMITTED_ERROR.
                throw e
            } catch (e: Exception) {
                Result.failure(e)
            }
            logger.d(TAG, LoggingMetaTags.upsx) { "lat=$lat, lon=$lon, result=$result" }

            if (result.isFailure) {
                _state.update {
                    it.copy(
                        submitState = SubmitState.SUBMITTED_ERROR,
                        submitError = result.exceptionOrNull()
                    )
                }
            } else {
                _state.update {
                    it.copy(
                        submitState = SubmitState.SUBMITTED_SUCCESS,
                    )
                }
            }
        }
    }
}
