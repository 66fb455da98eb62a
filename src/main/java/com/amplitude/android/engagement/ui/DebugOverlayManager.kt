/*
 * Shows a floating, draggable debug button over the current activity's window, and opens a bottom
 * sheet of debug details when the button is tapped. show and hide run on the UI thread of the
 * activity that AmplitudeEngagementActivityMonitor reports. They attach or detach one ComposeView,
 * which is built once per activity and kept in composeView. The button's status and color come from the limit,
 * throttle and trigger checks on the engagement's simulation context. Compose recomputes them each
 * time that flow emits.
 */
package com.amplitude.android.engagement.ui

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import com.amplitude.android.engagement.AmplitudeEngagementActivityMonitor
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.types.DebugStatus
import com.amplitude.android.engagement.types.SimulationContext
import com.amplitude.android.engagement.ui.debug.LimitView
import com.amplitude.android.engagement.ui.debug.ThrottleView
import com.amplitude.android.engagement.ui.debug.TriggerView
import com.amplitude.android.engagement.ui.theme.DebugTheme

internal class DebugOverlayManager(
    private val engagement: AmplitudeEngagementImpl,
) {
    /**
     * The one overlay view, built on first show in each activity. hide only detaches it, so later
     * shows in the same activity reuse this view and keep its Compose state.
     */
    private var composeView: ComposeView? = null

    fun show() {
        val activity = AmplitudeEngagementActivityMonitor.getActivity() ?: return

        activity.runOnUiThread {
            // If the decor view is not a ViewGroup, nothing is attached.
            val decorView = activity.window.decorView as? ViewGroup
            // A view already attached to this activity's decor view is skipped, so repeated show
            // calls never add it twice.
            if (composeView?.parent !== decorView) {
                (composeView?.parent as? ViewGroup)?.removeView(composeView)
                if (composeView?.context !== activity) {
                    composeView = createComposeView(activity)
                }

                decorView?.addView(composeView)
            }
        }
    }

    fun hide() {
        AmplitudeEngagementActivityMonitor.getActivity()?.let {
            it.runOnUiThread {
                composeView?.let { view ->
                    (view.parent as? ViewGroup)?.removeView(view)
                }
            }
        }
    }

    private fun createComposeView(activity: Activity): ComposeView {
        val view = ComposeView(activity)
        view.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        // High elevation keeps the button drawn above the other children of the decor view.
        view.elevation = 100f

        view.setContent {
            // This flag lives only in this composition. It is reset by either sheet dismissal
            // path.
            var showSheet by remember { mutableStateOf(false) }
            val simulationContext by engagement.simulationContext.collectAsState()

            val status =
                getButtonStatus(simulationContext)

            FloatingDebugButton(
                backgroundColor = getStatusColor(status),
                status = status,
                modifier =
                    Modifier
                        .pointerInput(Unit) {
                            detectDragGestures { change, dragAmount ->
                                change.consume()
                                val parent = view.parent as? ViewGroup ?: return@detectDragGestures
                                // The drag is clamped so the button stays inside its parent. For
                                // example, with a parent 1080 wide and a view 200 wide, x is kept
                                // in 0..880, so dragging +50 from 860 stops at 880.
                                val newX = (view.x + dragAmount.x).coerceIn(0f, (parent.width - view.width).toFloat())
                                val newY = (view.y + dragAmount.y).coerceIn(0f, (parent.height - view.height).toFloat())
                                view.x = newX
                                view.y = newY
                            }
                        },
                onClick = { showSheet = true },
            )

            if (showSheet) {
                val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

                ModalBottomSheet(
                    onDismissRequest = { showSheet = false },
                    sheetState = sheetState,
                    containerColor = DebugTheme.modalBackground,
                ) {
                    // Dismissing from inside the sheet content clears the same flag that
                    // onDismissRequest clears.
                    SheetContent(this@DebugOverlayManager, onDismiss = { showSheet = false })
                }
            }
        }

        // Once laid out, center the button horizontally, 150px above the bottom of the window
        view.post {
            val decorView = activity.window.decorView
            // For example, a decor width of 1080 and a view width of 200 give x = 440.
            view.x = (decorView.width - view.width) / 2f
            view.y = decorView.height - view.height - 150f
        }

        return view
    }

    private fun getButtonStatus(simulationContext: SimulationContext?): DebugStatus {
        // A missing simulation context or a missing simulated nudge is reported as ERROR before
        // any check runs.
        val sc = simulationContext ?: return DebugStatus.ERROR
        val nudge = sc.simulatedNudge ?: return DebugStatus.ERROR
        // The nudge counts as visible when an active view manager is registered under its
        // variantId.
        val isVisible = engagement.getActiveNudgeViewManagers().containsKey(nudge.variantId)

        // All three statuses are computed, and the first non-SUCCESS one wins, in the order limit,
        // throttle, trigger. For example, WARNING from throttle and ERROR from trigger give
        // WARNING.
        return listOf(
            LimitView.getStatus(sc, isVisible),
            ThrottleView.getStatus(sc, isVisible, sc.bypassCustomThrottles),
            TriggerView.getStatus(sc),
        ).find { it != DebugStatus.SUCCESS } ?: DebugStatus.SUCCESS
    }

    private fun getStatusColor(status: DebugStatus): Color {
        return when (status) {
            DebugStatus.SUCCESS -> DebugTheme.analyticsCorePrimaryBase
            // WARNING and INFO share one color, so the button cannot tell them apart.
            DebugStatus.WARNING,
            DebugStatus.INFO,
            -> DebugTheme.alertNoticeBase

            DebugStatus.ERROR -> Color.Red
        }
    }
}
