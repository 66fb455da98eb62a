package com.weather.corgikit.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Kind of like AndroidViewModel, the purpose of this base class
 * is to supply a piece of data for the sdui system.
 */
abstract class SduiViewModel<ParamType : SduiViewModelData>(
    data: ParamType
) : ViewModel() {
    /**
     * Data provided to the viewmodel on construction.
     * It may change after initial construction of this class.
     */
    var data = data

    /**
     * Whether this viewmodel is valid; true unless overridden.
     */
    open val isValid : StateFlow<Boolean> = MutableStateFlow(true)

    /**
     * Cleanup allows stuff to be done beyond the standard ViewModel cleanups.
     */
    abstract fun onCleanup()

    /**
     * Called when the data for this viewmodel changes.
     */
    abstract fun onDataChanged(data : ParamType)
}
