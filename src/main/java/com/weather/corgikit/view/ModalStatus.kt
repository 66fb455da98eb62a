/*
 * Carries a modal's identity and display flags, plus two observable streams: refreshUI() pushes a
 * fresh random id so collectors of refreshUiId can redraw, and setIsInForeground() updates a
 * foreground flag that starts true.
 */
package com.weather.corgikit.view

import com.weather.util.uuid.UUIDProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * This class is used to keep track of whether the content is currently being executed on a modal,
 * as well as if the modal is meant to be full screen and should have its content masked.
 */
data class ModalStatus(
    val id: String = UUIDProvider.Defualt.random(),
    val isRunningOnModal: Boolean = false,
    val isFullScreen: Boolean = false,
    val maskContent: Boolean = false,
) {

    // Receives a new random id each time refreshUI() is called
    private var _refreshUiId: MutableStateFlow<String> = MutableStateFlow("")
    var refreshUiId: StateFlow<String> = _refreshUiId.asStateFlow()

    private val _isInForeground = MutableStateFlow(true)
    val isInForeground = _isInForeground.asStateFlow()

    fun refreshUI() {
        // A new random value is needed because a StateFlow skips values equal to its current one,
        // so reusing an id would not notify collectors.
        _refreshUiId.value = UUIDProvider.Defualt.random()
    }

    fun setIsInForeground(isInForeground: Boolean) {
        _isInForeground.value = isInForeground
    }
}
