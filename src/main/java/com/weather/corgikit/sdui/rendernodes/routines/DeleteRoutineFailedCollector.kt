/*
 * Turns each emitted Unit signal into a feedback snackbar carrying the text key
 * "Routine:deleteRoutineFailed", so a flow of deletion failures can be collected straight into
 * user-visible messages.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteRoutineFailedCollector<T>(private val appSnackBar: AppSnackbar) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // Each emission calls reset before show, in that order, so repeated failures each go
        // through a freshly reset snackbar.
        appSnackBar.reset()
        appSnackBar.show(
            SnackBarStyle.Feedback(
                ToastProperties(
                    "Routine:deleteRoutineFailed",
                )
            )
        )
    }
}
