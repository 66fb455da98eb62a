/*
 * Polls the tracker's WebViews every 100 ms on its main handler. Each pass drains pending
 * references and drops entries whose WebView was collected. If none remain, it clears running and
 * stops rescheduling; otherwise it checks each entry's visibility. If running is already false, it
 * returns without reposting.
 */
package com.mediatrust.mediafilter

import com.newrelic.agent.android.instrumentation.LogInstrumentation

internal class VisibilityMonitor2(private val monitor: WebViewVisibilityTracker): Runnable {
    override fun run() {
        if(!monitor.running) return

        try {
            monitor.drainPendingRefs()
            monitor.trackedViews.removeAll { it.webViewReference.get() == null }

            if(monitor.trackedViews.isEmpty()) {
                LogInstrumentation.d("MediaFilterSdk", "List of web views is empty. Stopping visibility monitor...")
                monitor.running = false
                monitor.mainHandler.removeCallbacks(this)
                return
            }

            monitor.trackedViews.forEach {
                monitor.checkVisibility(it)
            }
        }catch(e: Exception) {
            ErrorLogger.logError("VisibilityMonitor", e)
        }
        // Rescheduling sits outside the try block, so a pass that throws is logged and polling
        // still continues.
        monitor.mainHandler.postDelayed(this, 100)
    }
}
