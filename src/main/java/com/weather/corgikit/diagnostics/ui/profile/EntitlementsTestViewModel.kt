/*
 * Loads entitlements from the UPSX library and exposes the outcome as Compose-observable UI state.
 * getEntitlements cancels any earlier load, then launches a new one in the view-model scope and
 * copies either the list or the error into state. The two submit-state helpers change only
 * submitState and do not touch the running job.
 */
package com.weather.corgikit.diagnostics.ui.profile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.upsx.UpsxLib
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EntitlementsTestViewModel(
    val upsxLib: UpsxLib,
    val logger: Logger
) : ViewModel() {

    companion object {
        const val TAG = "EntitlementsViewModel"
    }

    /**
     * Only this class can replace state, and each replacement is seen by Compose readers.
     */
    var state by mutableStateOf(EntitlementsTestUiState())
        private set

    private var getJob: Job? = null

    fun clearSubmitState() {
        state = state.copy(submitState = SubmitState.NOT_SUBMITTED)
    }

    fun cancel() {
        state = state.copy(submitState = SubmitState.CANCELED)
    }

    fun getEntitlements() {
        logger.d(TAG, LoggingMetaTags.upsx) { "getEntitlements:: " }
        getJob?.cancel()
        getJob = viewModelScope.launch {
            val result = upsxLib.getEntitlements()
            logger.d(TAG, LoggingMetaTags.upsx) { "get result = $result" }

            // A failure keeps the previous list, and a success leaves any earlier error in place.
            state = if (result.isSuccess) {
                state.copy(entitlements = checkNotNull(result.getOrNull()))
            } else {
                state.copy(error = result.exceptionOrNull())
            }
        }
    }
}
