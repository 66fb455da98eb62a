/*
 * Holds five fixed composable samples of the routines alert-timing modals. Each one draws a white,
 * top-aligned column, builds the same nine English labels and renders one modal with a hard-coded
 * selection and empty callbacks. Three samples show the multi-select RoutinesNotificationsModal
 * and two show RoutinesSingleAlertPickerModal.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.weather.resources.appColors
import kotlinx.collections.immutable.persistentSetOf

/**
 * Each property is a stored composable lambda, so callers can reuse one instance instead of
 * building a new lambda on every recomposition.
 */
internal object ComposableSingletonsRoutinesNotificationsModal {
    internal val `lambda-1151057549`: @Composable () -> Unit = {
        Column(modifier = Modifier.background(appColors.pureWhite), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The nine strings are passed by position, so their order must match the
            // RoutinesNotificationsTexts parameter order or labels land on the wrong options.
            val texts = RoutinesNotificationsTexts("Alert","Save","No alert","15 minutes before","1 hour before","3 hours before","6 hours before","12 hours before","1 day before")
            // The callbacks are empty, so nothing in this sample reacts to input; only the single
            // OneHourBefore timing is selected.
            RoutinesNotificationsModal(texts = texts, selectedTimings = persistentSetOf<NotificationTiming>(NotificationTiming.OneHourBefore), onToggle = { }, onSave = {  }, onNoAlert = {  })
        }
    }
    internal val `lambda-1605078674`: @Composable () -> Unit = {
        Column(modifier = Modifier.background(appColors.pureWhite), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            val texts = RoutinesNotificationsTexts("Alert","Save","No alert","15 minutes before","1 hour before","3 hours before","6 hours before","12 hours before","1 day before")
            // Selects three timings at once, covering the multi-selection case of the same modal.
            RoutinesNotificationsModal(texts = texts, selectedTimings = persistentSetOf<NotificationTiming>(NotificationTiming.OneHourBefore, NotificationTiming.SixHoursBefore, NotificationTiming.OneDayBefore), onToggle = { }, onSave = {  }, onNoAlert = {  })
        }
    }
    internal val `lambda-1715327730`: @Composable () -> Unit = {
        Column(modifier = Modifier.background(appColors.pureWhite), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            val texts = RoutinesNotificationsTexts("Alert","Save","No alert","15 minutes before","1 hour before","3 hours before","6 hours before","12 hours before","1 day before")
            // Passes NotificationTiming.None as the only member of the set, the state for no alert
            // chosen.
            RoutinesNotificationsModal(texts = texts, selectedTimings = persistentSetOf<NotificationTiming>(NotificationTiming.None), onToggle = { }, onSave = {  }, onNoAlert = {  })
        }
    }
    internal val `lambda-370824389`: @Composable () -> Unit = {
        Column(modifier = Modifier.background(appColors.pureWhite), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            val texts = RoutinesNotificationsTexts("Alert","Save","No alert","15 minutes before","1 hour before","3 hours before","6 hours before","12 hours before","1 day before")
            // The single picker takes one timing instead of a set and has no onNoAlert callback.
            RoutinesSingleAlertPickerModal(texts = texts, selectedTiming = NotificationTiming.OneHourBefore, onToggle = { }, onSave = {  })
        }
    }
    internal val `lambda-819482376`: @Composable () -> Unit = {
        Column(modifier = Modifier.background(appColors.pureWhite), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            val texts = RoutinesNotificationsTexts("Alert","Save","No alert","15 minutes before","1 hour before","3 hours before","6 hours before","12 hours before","1 day before")
            // Only this call sets isSaveEnabled, here true with None selected; the other picker
            // call leaves it at its default.
            RoutinesSingleAlertPickerModal(texts = texts, selectedTiming = NotificationTiming.None, onToggle = { }, onSave = {  }, isSaveEnabled = true)
        }
    }
}
