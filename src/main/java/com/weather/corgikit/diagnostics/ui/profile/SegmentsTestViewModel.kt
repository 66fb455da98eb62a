/*
 * Keeps an editable list of segment values and a list of keys to delete in one state flow, and
 * sends both to UpsxLib. refresh loads the derived segments from the library into the save list.
 * addItem, updateItemValue and deleteItem change the lists only in memory. submit saves the list,
 * then deletes the keys, and reports the outcome through submitState. Each network action cancels
 * its own earlier job before launching a new one in viewModelScope.
 */
package com.weather.corgikit.diagnostics.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.SegmentValue
import com.weather.util.logging.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SegmentsTestViewModel(val upsxLib: UpsxLib, val logger: Logger): ViewModel() {

    companion object {
        const val TAG = "SegmentsViewModel"
    }

    private val _state = MutableStateFlow(SegmentsTestUiState())
    val state: StateFlow<SegmentsTestUiState> = _state

    private var refreshJob: Job? = null
    private var updateJob: Job? = null

    /**
     * Stops a submit that is still running and marks it canceled; the lists are kept, so a later
     * submit sends them again.
     */
    fun cancel() {
        updateJob?.cancel()
        _state.update {
            it.copy(submitState = SubmitState.CANCELED)
        }
    }

    fun submit() {
        updateJob?.cancel()
        logger.d(TAG, LoggingMetaTags.upsx) { "submit:: uiState=${state.value}" }
        var updateResult: Result<Unit>? = null
        var deleteResult: Result<Unit> = Result.success(Unit)
        updateJob = viewModelScope.launch {
            updateResult = upsxLib.saveSegments(state.value.itemsToSave)
            logger.d(TAG, LoggingMetaTags.upsx) { "update result = ${updateResult.toString()}" }
            // The delete call runs only when keys are pending; otherwise deleteResult keeps its
            // initial success value.
            if(state.value.itemKeysToRemove.isNotEmpty()) {
                deleteResult = upsxLib.deleteSegments(state.value.itemKeysToRemove)
                logger.d(TAG, LoggingMetaTags.upsx) { "delete result = ${deleteResult.toString()}" }
            } else {
                logger.d(TAG, LoggingMetaTags.upsx) { "no keys to delete" }
            }

            // On success the whole state is replaced with a fresh one, which empties both lists
            // and clears any earlier error.
            if(updateResult!!.isSuccess && deleteResult.isSuccess) {
                _state.update {
                    SegmentsTestUiState(submitState = SubmitState.SUBMITTED_SUCCESS)
                }
            } else {
                _state.update {
                    // The save error takes priority: if both calls fail, the save's exception is
                    // the one stored.
                    it.copy(submitState = SubmitState.SUBMITTED_ERROR, error = updateResult!!.exceptionOrNull() ?: deleteResult.exceptionOrNull())
                }
            }
        }
    }

    fun clearSubmitState() {
        _state.update {
            it.copy(submitState = SubmitState.NOT_SUBMITTED)
        }
    }

    fun addItem() {
        // Every call adds an entry with the same id, "new item", so repeated taps give entries
        // that share an id.
        val currentList = _state.value.itemsToSave.toMutableList()
        currentList.add(SegmentValue("new item", true))
        _state.update { it.copy(itemsToSave = currentList) }
    }

    /**
     * Appends a new entry instead of replacing one with the same id, so the list can hold several
     * entries for one id.
     */
    fun updateItemValue(id: String, enabled: Boolean) {
        val currentList = _state.value.itemsToSave.toMutableList()
        currentList.add(SegmentValue(id, enabled))
        _state.update { it.copy(itemsToSave = currentList) }
    }

    fun deleteItem(key: String) {
        val oldItem = _state.value.itemsToSave.toMutableList()
        // Only the first entry with this id leaves the save list. The key is queued for deletion
        // even when no entry matched, and repeated calls queue it again.
        oldItem.firstOrNull { it.id == key}?.let {
            oldItem.remove(it)
        }
        val currentList = _state.value.itemKeysToRemove.toMutableList()
        currentList.add(key)

        _state.update {
            it.copy(itemsToSave = oldItem, itemKeysToRemove = currentList)
        }
    }

    fun refresh() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            val result = upsxLib.getSegments()
            logger.d(TAG, LoggingMetaTags.upsx) { "refresh result = ${result.toString()}" }
            if (result.isSuccess) {
                _state.update {
                    // Replaces the save list with the derived segments and leaves pending delete
                    // keys as they are; checkNotNull throws if derived is null.
                    it.copy(itemsToSave = checkNotNull(result.getOrNull()?.derived))
                }
            } else {
                _state.update {
                    it.copy(error = result.exceptionOrNull())
                }
            }
        }
    }
}
