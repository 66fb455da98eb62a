/*
 * Wraps an existing Window.Callback and still passes every touch event on to the delegate. Each
 * ACTION_UP with finite coordinates becomes a TapData stamped with the current wall-clock time and
 * is handed to tapCallback.
 */
package com.amplitude.android.engagement.plugin

import android.view.MotionEvent
import android.view.Window
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import com.amplitude.android.engagement.bridge.handlers.WindowCallbackAdapter

/**
 * Window callback for Smart Interactions.
 * Intercepts touch events to detect and forward tap interactions to the tap callback.
 */
internal class SmartInteractionsWindowCallback(
    delegate: Window.Callback,
    private val tapCallback: ((TapData) -> Unit)?,
) : WindowCallbackAdapter(delegate) {

    // MARK: - Interesting Methods

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Exceptions thrown while reading the event or inside tapCallback are logged and
        // swallowed, so normal dispatch below still runs.
        try {
            if (event?.action == MotionEvent.ACTION_UP) {
                val x = event.x
                val y = event.y

                // NaN or infinite coordinates are logged and dropped instead of being reported as
                // a tap.
                if (x.isInfinite() || x.isNaN() || y.isInfinite() || y.isNaN()) {
                    AmplitudeEngagementImpl.logger.warn("Smart Interactions: Invalid tap location detected")
                } else {
                    val tapData = TapData(
                        time = System.currentTimeMillis(),
                        x = x,
                        y = y
                    )
                    tapCallback?.invoke(tapData)
                }
            }
        } catch (e: Exception) {
            AmplitudeEngagementImpl.logger.warn(
                "Smart Interactions: Error handling touch event: ${e.message}"
            )
        }

        // Runs whether or not a tap was reported, so this interception never changes the
        // delegate's result.
        return super.dispatchTouchEvent(event)
    }

}
