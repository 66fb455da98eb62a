/*
 * Keeps the status bar state in a MutableStateFlow that callers see only as a read-only StateFlow,
 * and reset puts back a new default state.
 */
package com.weather.corgikit.utils.system

import com.weather.util.android.SystemUIController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MainSystemUIController : SystemUIController {

    private val _statusBar = MutableStateFlow(SystemUIController.StatusBarState())

    override val statusBar: StateFlow<SystemUIController.StatusBarState> = _statusBar.asStateFlow()


    override fun reset() {
        _statusBar.value = SystemUIController.StatusBarState()
    }

    override fun setStatusBar(mapper: SystemUIController.StatusBarState.() -> SystemUIController.StatusBarState) {
        // The mapper gets the current state as its receiver and its result replaces it, so fields
        // it leaves unchanged carry over.
        _statusBar.value = _statusBar.value.mapper()
    }
}
