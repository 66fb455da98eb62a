/*
 * Exposes whether any unseen notification alerts exist as a read-only StateFlow. Each data change
 * starts a new collection of the use case's flow, and cleanup cancels the job.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.lifecycle.viewModelScope
import com.weather.corgikit.sdui.rendernodes.notification.usecase.GetUnSeenNotificationAlertsUseCase
import com.weather.corgikit.viewmodel.GenericIdData
import com.weather.corgikit.viewmodel.SduiViewModel
import com.weather.util.coroutines.cancelingJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class UnSeenNotificationsViewModel(
    private val getUnSeenNotificationAlertsUseCase: GetUnSeenNotificationAlertsUseCase,
    data: GenericIdData
) : SduiViewModel<GenericIdData>(data = data) {

    /**
     * Starts false and stays false until the use case's flow first emits.
     */
    private val _hasUnseenNotifications: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val hasUnseenNotifications: StateFlow<Boolean> = _hasUnseenNotifications.asStateFlow()

    private var job by cancelingJob()

    override fun onDataChanged(data: GenericIdData) {
        this.data = data

        // The job is reassigned on every data change, and the flag follows the latest list
        // emitted: a non-empty list sets it to true, an empty one to false.
        job = viewModelScope.launch {
            getUnSeenNotificationAlertsUseCase().collect { notifications ->
                _hasUnseenNotifications.value = notifications.isNotEmpty()
            }
        }
    }

    override fun onCleanup() {
        // Stops the collection started in onDataChanged; the flag keeps whatever value it last
        // held.
        job.cancel()
    }
}
