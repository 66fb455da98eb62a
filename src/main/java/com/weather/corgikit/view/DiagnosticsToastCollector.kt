/*
 * Acts as the last step of the diagnostics toast pipeline: each value it receives becomes one
 * actionable snackbar posted through the activity's snackbar view model.
 */
package com.weather.corgikit.view

import android.content.Context

import androidx.compose.material3.SnackbarDuration

import com.weather.corgikit.diagnostics.LokiLauncher
import com.weather.corgikit.diagnostics.store.Diagnostics
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Two seconds after each emission, shows a short snackbar saying diagnostics is enabled,
 * with an action that opens Loki.
 */
internal class DiagnosticsToastCollector(
    private val activity: CorgiActivity,
    private val context: Context,
) : FlowCollector<Diagnostics> {

    override suspend fun emit(value: Diagnostics) {
        // The delay suspends collection, so upstream emissions wait until this toast is posted;
        // cancelling during the wait skips the toast.
        delay(2_000L)
        activity.snackBarViewModel.show(
            snackBarStyle = SnackBarStyle.Actionable(
                data = ToastProperties(
                    mainText = "Diagnostics is enabled",
                    actionText = "Open Loki",
                    toastAction = { LokiLauncher.open(context) },
                ),
            ),
            toastDuration = SnackbarDuration.Short,
        )
    }
}
