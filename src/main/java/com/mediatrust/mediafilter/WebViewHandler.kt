/*
 * Checks feature flags, then injects the filtering script, tagged with the view's session id, into
 * a WebView and reports the injection. onContentListener must be set before injectScripts, or
 * reading it throws. The redirect bridge and script evaluation run on the main dispatcher in a
 * launched coroutine, while the injection event is sent right away without waiting for them.
 */
package com.mediatrust.mediafilter

import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
* Handles WebView-related operations for the integration system.
 * Responsible for injecting scripts and handling redirect detection.
 */
class WebViewHandler(
    val injector: ScriptInjector2,
    val reportingService: ReportingService,
    val infoFetcher: SdkComponents
) {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and
     * injectDynamically reads it outside any catch.
     */
    lateinit var onContentListener: ContentListener

    /**
     * Injects filtering script into the specified WebView.
     * Combines SDK enablement and filtering features for injection.
     *
     * @param webView The WebView instance to inject scripts into
     */
    fun injectScripts(webView: WebView) {
        injectAfterFilteringCheck(webView, listOf(Feature2.FILTERING))
    }

    /**
     * Checks that the SDK and the given features are enabled before injecting scripts.
     *
     * @param features List of features to check for injection
     */
    private fun injectAfterFilteringCheck(
        webView: WebView,
        features: List<Feature2>,
    ) {
        // ENABLE_SDK and every requested feature must all be on; if any one is off, nothing is
        // injected or reported.
        if (!ServiceLocator.configuration().isEnabled(Feature2.ENABLE_SDK, *features.toTypedArray())) {
            val disabled = FeatureNames.join(*features.toTypedArray())
            if (disabled != null) {
                Logger.log(
                    TAG,
                    "Disabled features: [$disabled].",
                )
            }
            return
        }
        injectDynamically(webView)
    }

    /**
     * Performs dynamic script injection into the specified WebView.
     * Resolves the session ID, fills it into the script, injects the script
     * and sends an injection event for monitoring.
     *
     * @param webView The WebView instance to inject the script into
     */
    private fun injectDynamically(webView: WebView) {
        // Captured here so the coroutine uses the listener that was current at call time.
        val listener = onContentListener
        Logger.debug(TAG, "Injecting JS script")
        val sessionId = injector.registry.getSessionId(webView)
        // The script template carries a placeholder for the session ID
        val script = ServiceLocator.configuration().scriptTemplate.value.replace("[[SESSION_ID]]", sessionId)
        // WebView calls are made on the main thread, and ErrorReporter.handler receives anything
        // the inner try does not catch.
        CoroutineScope(Dispatchers.Main + ErrorReporter.handler).launch {
            try {
                ScriptInjector2.installRedirectBridge(injector, webView, listener)
                // Marking the stage POST_INJECTED and adding the sampling script happen only
                // inside the callback given to evaluateScript, so both come after the main script.
                WebViewScripts.evaluateScript(webView, script) {
                    injector.registry.setStage(webView, InjectionStage.POST_INJECTED)
                    ScriptInjector2.injectSamplingScript(injector, webView)
                }
            } catch (e: Exception) {
                Logger.error(TAG, "Post Injection. Can't inject script", e)
            }
        }
        reportingService.report(
            PreRenderingInjectionEvent(infoFetcher.getWebViewInfo(webView), InjectionType.POST_RENDERING)
        )
    }

    companion object {
        private const val TAG: String = "MediaFilterSdk"
    }
}
