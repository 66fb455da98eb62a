/*
 * Keeps an editable list of app partners in a StateFlow, loads it through UpsxLib and saves it
 * back. Each edit method swaps in a changed copy of the list inside update, so observers get a new
 * list every time. getAppPartners and submit each cancel their own earlier job before launching in
 * viewModelScope, so only the newest fetch or save writes its result. cancel stops only the save
 * job and marks the state canceled.
 */
package com.weather.corgikit.diagnostics.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.upsx.UpsxLib
import com.weather.upsx.internal.repository.ProfileException
import com.weather.upsx.internal.repository.asProfileException
import com.weather.upsx.model.AppPartner
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UpdateAppPartnersTestViewModel(
    val upsxLib: UpsxLib,
    val logger: Logger,
) : ViewModel() {

    companion object {
        const val TAG = "UpdateAppPartnersViewModel"
    }

    private val _state = MutableStateFlow(UpdateAppPartnersTestUiState())
    val state: StateFlow<UpdateAppPartnersTestUiState> = _state

    /**
     * Appends a partner with two empty strings, to be filled in later through the name and user-id
     * update methods.
     */
    fun addPartner() {
        val partners = _state.value.partners.toMutableList()
        partners.add(AppPartner("", ""))
        _state.update {
            it.copy(
                partners = partners
            )
        }
    }

    fun cancel() {
        // Sets CANCELED even when no save job exists or it has already finished, replacing any
        // earlier success or error.
        updateJob?.cancel()
        _state.update {
            it.copy(
                submitState = SubmitState.CANCELED
            )
        }
    }

    fun clearSubmitState() = _state.update {
        it.copy(
            submitState = SubmitState.NOT_SUBMITTED
        )
    }

    /**
     * An index outside the list makes removeAt throw IndexOutOfBoundsException from inside update.
     */
    fun deletePartner(index: Int) = _state.update {
        it.copy(
            partners = it.partners.toMutableList()
                .apply { removeAt(index) }
        )
    }

    private var getJob: Job? = null
    fun getAppPartners() {
        logger.d(TAG, LoggingMetaTags.upsx) { "getAppPartners:: " }
        getJob?.cancel()
        getJob = viewModelScope.launch {
            val result = upsxLib.getAppPartners()
            logger.d(TAG, LoggingMetaTags.upsx) { "get result = $result" }
            if (result.isSuccess) {
                // On success the value is non-null, so checkNotNull only asserts it. An empty list
                // means nothing was stored before.
                val partners = checkNotNull(result.getOrNull())
                _state.update {
                    it.copy(
                        partners = partners,
                        didPreviouslyStoreAppPartners = partners.isNotEmpty()
                    )
                }
            } else {
                // A failed fetch only records the error and leaves submitState as it was.
                _state.update { it.copy(error = result.exceptionOrNull()) }
            }
        }
    }

    private var updateJob: Job? = null
    fun submit() {
        updateJob?.cancel()

        updateJob = viewModelScope.launch {
            // Sends the list as it stands when the coroutine starts, so edits made while the save
            // runs are not included.
            val result = upsxLib.saveAppPartners(_state.value.partners)
            logger.d(TAG, LoggingMetaTags.upsx) { "submit storedPreviously=${_state.value.didPreviouslyStoreAppPartners}, result = $result" }

            result
                .onSuccess {
                    _state.update { it.copy(submitState = SubmitState.SUBMITTED_SUCCESS) }
                }.onFailure { error ->
                    val serviceException = error.asProfileException().type as? ProfileException.Type.ServiceException
                    logger.e(TAG, LoggingMetaTags.upsx) {
                        "submit:: serviceErrorCode=${serviceException?.serviceErrorCode} serviceErrorMessage=${serviceException?.serviceErrorMessage}"
                    }
                    _state.update { it.copy(
                        submitState = SubmitState.SUBMITTED_ERROR,
                        error = error
                    ) }
                }
        }
    }

    /**
     * Removes the item at index and reinserts an edited copy at the same spot, so index 1 in [a,
     * b, c] gives [a, b', c]. An invalid index throws.
     */
    fun updatePartnerName(index: Int, name: String) = _state.update {
        it.copy(
            partners = it.partners.toMutableList()
                .also { list -> list.add(index, list.removeAt(index).copy(name = name)) }
        )
    }

    /**
     * Uses the same remove-and-reinsert step as the name edit but changes only userId, so order
     * and the other fields stay intact.
     */
    fun updatePartnerUserId(index: Int, userId: String) = _state.update {
        it.copy(
            partners = it.partners.toMutableList()
                .also { list -> list.add(index, list.removeAt(index).copy(userId = userId)) }
        )
    }
}
