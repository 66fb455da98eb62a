/*
 * Turns each failed agenda deletion, received as an emitted target, into a feedback snackbar. The
 * message key for the snackbar depends on whether the target is a trip or a routine.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import com.weather.corgikit.sdui.AppSnackbar
import com.weather.corgikit.sdui.designlib.messaging.elements.SnackBarStyle
import com.weather.corgikit.sdui.designlib.messaging.elements.ToastProperties
import kotlinx.coroutines.flow.FlowCollector

// 削除失敗時に、削除対象ごとのメッセージで FAIL SnackBar を出す
private class AgendaDeleteFailureCollector(
    private val appSnackBar: AppSnackbar,
) : FlowCollector<AgendaDeletionTarget> {
    // 表示前に SnackBar の状態をリセットする
    override suspend fun emit(target: AgendaDeletionTarget) {
        appSnackBar.reset()
        // Only the target's kind is used here. No other data from the target reaches the snackbar.
        appSnackBar.show(
            SnackBarStyle.Feedback(
                ToastProperties(
                    when (target) {
                        is AgendaDeletionTarget.Trip -> "Common:networkFailTryAgain"
                        is AgendaDeletionTarget.Routine -> "Routine:deleteRoutineFailed"
                    },
                ),
            ),
        )
    }
}
