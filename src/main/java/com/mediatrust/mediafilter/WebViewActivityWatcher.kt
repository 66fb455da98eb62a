package com.mediatrust.mediafilter

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import java.lang.ref.WeakReference

/**
 * Registers lifecycle callbacks to detect new [Activity] instances and notifies when a
 * [WebView] is found in their view hierarchy.
 *
 * Activities named `AudienceNetworkActivity` are not scanned; they are reported through
 * [onAudienceNetworkActivity] instead.
 *
 * @param contextRef Weak reference to the application [Context] used to register lifecycle callbacks.
 * @param webViewFinder Scans a [ViewGroup] hierarchy for the first [WebView].
 */
class WebViewActivityWatcher(
    private val contextRef: WeakReference<Context>,
    private val webViewFinder: ViewGroupScanner
) {
    var onWebViewFound: ((Activity, WebView) -> Unit)? = null
    var onAudienceNetworkActivity: ((Activity) -> Unit)? = null

    /**
     * Unregistering needs this same instance, so it is created once and kept for the watcher's
     * lifetime.
     */
    private val lifecycleForwarder = ActivityLifecycleForwarder(::scanActivity)

    init {
        contextRef.get()?.let {
            // The referenced Context must be an Application; any other Context makes this cast
            // throw.
            val app = (it as Application)
            app.registerActivityLifecycleCallbacks(lifecycleForwarder)
        }
    }

    fun unregister() {
        contextRef.get()?.let {
            val app = (it as Application)
            app.unregisterActivityLifecycleCallbacks(lifecycleForwarder)
        }
    }

    private fun scanActivity(activity: Activity) {
        val name = activity::class.java.simpleName
        // Matches the simple class name only, so a class with that name in any package counts,
        // while subclasses with other names are scanned.
        if (name == "AudienceNetworkActivity") onAudienceNetworkActivity?.invoke(activity)
        else webViewFinder.find(activity.window.decorView as ViewGroup) {
            onWebViewFound?.invoke(activity, it)
        }
    }
}
