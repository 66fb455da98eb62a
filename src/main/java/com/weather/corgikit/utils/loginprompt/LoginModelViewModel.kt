/*
 * Drives a login prompt drawer from user-account events and drawer callbacks, keeping the result
 * in one Compose state value. On construction it collects the user-change flow for the lifetime of
 * viewModelScope: a logout is passed to the drawer manager, while a login or registration clears
 * both flags. A data change asks the manager whether the drawer should show and stores that
 * answer. The shown and dismiss callbacks flip visibility and then notify the manager. Every
 * update copies the current UI, so flags not named keep their values.
 */
package com.weather.corgikit.utils.loginprompt

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.utils.LoginDrawerManager
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.UserChangedEvent
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class LoginModelViewModel(
    data: LoginModelViewModelData,
    private val loginDrawerManager: LoginDrawerManager,
    private val upsxLib: UpsxLib,
    private val logger: Logger,
) : SduiViewModel<LoginModelViewModelData>(data) {

    companion object {
        private const val TAG = "LoginModelViewModel"
    }

    /**
     * shouldShow holds the manager's latest decision and isModalVisible tracks whether the drawer
     * is on screen; both start false.
     */
    data class UI(
        val shouldShow: Boolean = false,
        val isModalVisible: Boolean = false
    )

    val state = mutableStateOf(UI(shouldShow = false, isModalVisible = false))

    init {
        logger.d(TAG, LoggingMetaTags.upsx) {
            "init: Starting ViewModel, partner=${data.partner}"
        }
        
        viewModelScope.launch {
            // collectLatest cancels the handling of an earlier event if a newer one arrives while
            // that handling is still suspended.
            upsxLib.userChangesFlow.collectLatest { event ->
                logger.d(TAG, LoggingMetaTags.upsx) {
                    "init: userChangesFlow emitted event=$event"
                }
                when (event) {
                    is UserChangedEvent.LoggedOut -> {
                        logger.d(TAG, LoggingMetaTags.upsx) {
                            "init: LoggedOut event, calling loginDrawerManager.onLogout()"
                        }
                        // A logout changes no state here; shouldShow is refreshed only through
                        // onDataChanged.
                        loginDrawerManager.onLogout()
                    }
                    
                    is UserChangedEvent.LoggedIn -> {
                        logger.d(TAG, LoggingMetaTags.upsx) {
                            "init: LoggedIn event, dismissing drawer"
                        }
                        dismissDrawer()
                    }
                    
                    is UserChangedEvent.Registered -> {
                        logger.d(TAG, LoggingMetaTags.upsx) {
                            "init: Registered event, dismissing drawer"
                        }
                        dismissDrawer()
                    }
                    
                    else -> {
                        // Any other event kind is only logged and leaves the state untouched.
                        logger.d(TAG, LoggingMetaTags.upsx) { "init: Unhandled event type: $event" }
                    }
                }
            }
        }
    }

    private fun dismissDrawer() {
        logger.d(TAG, LoggingMetaTags.upsx) { "dismissDrawer: Called" }
        // This is the same reset that onCleanup performs.
        state.value = state.value.copy(shouldShow = false, isModalVisible = false)
        logger.d(TAG, LoggingMetaTags.upsx) { "dismissDrawer: State updated to ${state.value}" }
    }

    override fun onCleanup() {
            logger.d(TAG, LoggingMetaTags.upsx) { "onCleanup: Called" }
            state.value = state.value.copy(shouldShow = false, isModalVisible = false)
            logger.d(TAG, LoggingMetaTags.upsx) { "onCleanup: State updated to ${state.value}" }
    }

    fun onDrawerDismiss() {
            logger.d(TAG, LoggingMetaTags.upsx) { "onDrawerDismiss: Called" }
            // Only visibility is cleared; shouldShow keeps its value.
            state.value = state.value.copy(isModalVisible = false)
            logger.d(TAG, LoggingMetaTags.upsx) { "onDrawerDismiss: State updated to ${state.value}" }
            // The manager is told in a separate coroutine, so the state change is visible before
            // the manager runs and the caller does not wait for it.
            viewModelScope.launch {
                loginDrawerManager.onDrawerDismissed()
            }
    }

    fun onDrawerShown() {
            logger.d(TAG, LoggingMetaTags.upsx) { "onDrawerShown: Called" }
            state.value = state.value.copy(isModalVisible = true)
            logger.d(TAG, LoggingMetaTags.upsx) { "onDrawerShown: State updated to ${state.value}" }
            viewModelScope.launch {
                loginDrawerManager.onDrawerShown()
            }
    }

    override fun onDataChanged(data: LoginModelViewModelData) {
        logger.d(TAG, LoggingMetaTags.upsx) {
            "onDataChanged: Called with data=$data"
        }
        
        viewModelScope.launch {
            // Each call starts its own coroutine, so if two data changes arrive close together,
            // whichever query finishes last sets shouldShow.
            val shouldShow = loginDrawerManager.shouldShowDrawer()
            logger.d(TAG, LoggingMetaTags.upsx) {
                "onDataChanged: shouldShowDrawer=$shouldShow"
            }
            state.value = state.value.copy(shouldShow = shouldShow)
            logger.d(TAG, LoggingMetaTags.upsx) {
                "onDataChanged: State updated to ${state.value}"
            }
        }
    }
}
