/*
 * Turns vertical drags into story navigation. A large enough drag unpauses playback, logs a swipe
 * event, records the slide direction and asks the view model for the next or previous video. A
 * shared timestamp throttles this, so one drag, which fires many callbacks, moves at most one
 * story per window.
 */
package com.weather.corgikit.sdui.rendernodes.stories

import android.os.SystemClock
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logSwipeEvent
import kotlin.math.abs

internal class SwipeNavigationHandler(
    private val analyticsLogger: AnalyticsLogger,
    private val _id: String,
    private val viewModel: VerticalVideoPageViewModel,
    private val lastSwipeTime: MutableLongState,
    private val userPaused: MutableState<Boolean>,
    private val slideDirection: MutableState<Int>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectVerticalDragGestures { _, dragAmount ->
            val now = SystemClock.elapsedRealtime()
            // A callback is ignored if it comes less than 1200 ms after the last accepted swipe or
            // moves 20 px or less; for example, a second flick 800 ms after the first is dropped.
            if (now - lastSwipeTime.longValue >= 1200L && abs(dragAmount) > 20f) {
                userPaused.value = false
                analyticsLogger.logSwipeEvent(_id)
                if (dragAmount < 0) { // Swipe up to go forward
                    slideDirection.value = 1
                    viewModel.nextVideo()
                } else { // Swipe down to go backward
                    slideDirection.value = -1
                    viewModel.previousVideo()
                }
                // The clock is read again after navigation, so the throttle window starts when the
                // view model call returns.
                lastSwipeTime.longValue = SystemClock.elapsedRealtime()
            }
        }
    }
}
