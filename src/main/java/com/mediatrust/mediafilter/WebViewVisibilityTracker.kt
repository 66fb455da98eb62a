package com.mediatrust.mediafilter

import android.content.res.Resources
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue

/**
 * A tracker that monitors the visibility of WebViews to determine when they become
 * viewable enough to be considered as active ad placements.
 *
 * WebViews are considered visible if they are:
 * - Shown on screen
 * - Have window focus
 * - Have a parent container that itself has a parent
 * - Have a visible area larger than 1 dp², with width and height truncated to whole dp
 *
 * Once a WebView meets these criteria,
 * it is marked as viewable and reported to the [ReportingService] and [WebViewRegistry].
 *
 * @param registry the [WebViewRegistry] to manage subscriptions
 * @param reportingService the [ReportingService] to report
 * visible ad placements to
 * @param infoFetcher the [InfoFetcher]
 */
class WebViewVisibilityTracker(
    tracker: ScanTracker,
    private val registry: WebViewRegistry,
    private val reportingService: ReportingService,
    infoFetcher: InfoFetcher
) {
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val trackingTask = VisibilityMonitor(this)
    /**
     * Thread-safe queue, so references can be added from any thread. The tracked list is a plain
     * ArrayList and is changed only by draining.
     */
    private val pendingRefs = LinkedBlockingQueue<WeakReference<WebView>>()
    private val trackedViews = ArrayList<VisibilityEntry>()

    @Volatile
    var running: Boolean = false

    fun checkVisibility(entry: VisibilityEntry) {
        // Once an entry is viewable it is never reported again.
        if (entry.isViewable) return
        val view = entry.webViewRef.get() ?: return
        if (!view.isShown || !view.hasWindowFocus() || view.parent == null) return
        if (view.parent?.parent == null || view.width <= 0 || view.height <= 0) return
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) return
        // Example: a 600×300 px rect at density 3 gives 200 × 100 = 20000 dp², which counts. At
        // density 2.75, a 3×2 px rect gives 1 × 0 after truncation, which does not.
        val widthDp = (rect.width() / Resources.getSystem().displayMetrics.density).toInt()
        if ((rect.height() / Resources.getSystem().displayMetrics.density).toInt() * widthDp > 1) {
            val timestamp = System.currentTimeMillis()
            // The flag is set before reporting, so a repeat call cannot report the same entry
            // twice.
            entry.isViewable = true
            registry.onViewable(view)
            reportingService.reportViewable(view, timestamp)
        }
    }

    /** Moves queued WebView references into the tracked list, skipping views already tracked. */
    fun drainPendingRefs() {
        while (true) {
            val ref = pendingRefs.poll() ?: return
            // Compares by identity. A cleared reference matches any tracked entry that is also
            // cleared, so it is dropped.
            if (trackedViews.none { it.webViewRef.get() === ref.get() }) {
                trackedViews.add(VisibilityEntry(ref))
            }
        }
    }
}
