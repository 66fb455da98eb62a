/*
 * Runs the injection step for one WebView found in an ad. It queues the view for visibility
 * monitoring when that feature is on, then records the view's state in the controller's registry.
 * It then picks pre-rendering or post-rendering injection, and reports that choice as an injection
 * event when reporting is enabled. The WebView is held weakly, so a collected view ends the run at
 * once.
 */
package com.mediatrust.mediafilter

import android.webkit.WebView
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.mediatrust.mediafilter.model.AdUnitDetails
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

internal class WebViewInjectionTask(
    private val viewRef: WeakReference<WebView>,
    private val details: AdUnitDetails?,
    private val filterInfo: AdInfo?,
    private val controller: AdFilterController,
    private val listenerRef: SoftReference<MediaFilterListener>?,
    private val preRender: Boolean,
) {
    fun run() {
        val webView = viewRef.get() ?: return
        // The ID prefers the caller's details, then the ad info, and is empty when both are null;
        // it feeds only the log line.
        val adId = details?.adUnitId ?: filterInfo?.adUnitId ?: ""
        val msg = "WebView is detected in the view hierarchy. Ad Unit ID: $adId, WebView: ${Integer.toHexString(System.identityHashCode(webView))}"
        MediaFilterLogger.logInfo("MediaFilterSdk", msg)

        if (MediaFilterSdk.getConfiguration().hasFeatures(Feature2.ENABLE_SDK, Feature2.VIEWABILITY_MONITOR)) {
            val monitor = controller.visibilityMonitor
            // Only the first enqueue starts the monitor; while isRunning is true, later views just
            // join the queue for the visibility check already posted.
            monitor.queue.offer(WeakReference(webView))
            if (!monitor.isRunning) {
                LogInstrumentation.d("MediaFilterSdk", "Starting visibility monitor...")
                monitor.isRunning = true
                monitor.handler.post(monitor.visibilityCheck)
            }
        } else {
            FeatureFormatter.format(Feature2.VIEWABILITY_MONITOR)?.let {
                MediaFilterLogger.logDebug("MediaFilterSdk", "Disabled features: [$it].")
            }
        }

        val webViewInfo = controller.infoFetcher.getWebViewInfo(webView)
        val registry = controller.registry
        val hashCode = webView.hashCode()
        // Drops any pending reinjection and its attempt count for this WebView, so this run starts
        // without leftover retries.
        registry.pendingReinjections.remove(hashCode)
        registry.reinjectionAttempts.remove(hashCode)

        val prevState = registry.states.get(hashCode)
        // A WebView whose last stage was VERIFICATION_FAILED is passed back as INJECTING; any
        // other previous stage, or none, passes null.
        val prevStage = if (prevState?.stage == InjectionStage.VERIFICATION_FAILED) {
            InjectionStage.INJECTING
        } else null

        val newState = registry.updateRegistryEntry(
            webView = webView,
            listener = listenerRef,
            adUnitDetails = details,
            adInfo = filterInfo,
            currentStage = prevStage,
            preRendering = preRender
        )

        // Pre-rendering needs the configuration flag, pre-processor support, a stage other than
        // PRE_INJECTION_ERROR and a filterable WebView; failing any of these injects scripts after
        // rendering instead.
        val injectionType = if (MediaFilterSdk.getConfiguration().preRenderingEnabled
            && controller.preProcessor.isSupported
            && newState.stage != InjectionStage.PRE_INJECTION_ERROR
            && isWebViewFilterable(webView)
        ) {
            MediaFilterLogger.logVerbose("MediaFilterSdk", "Pre-rendering injections applied. WebView: ${Integer.toHexString(System.identityHashCode(webView))}")
            // On the pre-rendering path, a violation already stored on the new state is handled
            // right away.
            newState.violation?.let {
                controller.handleSecurityViolation(
                    webViewInfo = webViewInfo,
                    listener = listenerRef,
                    details = it,
                    currentStage = newState.stage,
                    adUnitDetails = newState.adUnitDetails,
                    adInfo = filterInfo
                )
            }
            InjectionType.PRE_RENDERING
        } else {
            MediaFilterLogger.logVerbose("MediaFilterSdk", "Post-rendering injections applied. WebView: ${Integer.toHexString(System.identityHashCode(webView))}")
            controller.postProcessor.injectScripts(webView)
            InjectionType.POST_RENDERING
        }

        val reportingService = controller.reportingService
        val event = InjectionEvent2(controller.infoFetcher.getWebViewInfo(webView), injectionType)
        if (MediaFilterSdk.getConfiguration().hasFeatures(Feature2.ENABLE_SDK, Feature2.REPORTING)) {
            ReportingService.launchReporting {
                reportingService.send(event)
            }
        } else {
            FeatureFormatter.format(Feature2.REPORTING)?.let {
                MediaFilterLogger.logDebug("MediaFilterSdk", "Disabled features: [$it].")
            }
        }
    }
}
