/*
 * Injects the configured script into an already loaded WebView and reports an injection event of
 * type POST_RENDERING. The injection runs in a coroutine on the main dispatcher. The report is
 * sent right away without waiting for it.
 */
package com.mediatrust.mediafilter

import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class WebViewInjectionHandler(private val injector: ScriptInjector2, private val reportingService: ReportingService, private val infoFetcher: InfoFetcher) {
    /**
     * Must be set before injectScript, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var onContentListener: ContentListener

    fun injectScript(webView: WebView) {
        if (MediaFilterSdk.currentConfiguration().hasFeatures(Feature2.ENABLE_SDK, Feature2.FILTERING)) {
            val callback = onContentListener
            val injector1 = injector
            Logger2.logInfo("MediaFilterSdk", "Injecting JS script")
            // Prepare script
            val sessionId = injector.registry.sessionIdFor(webView)
            // Only the [[SESSION_ID]] placeholder is filled; the rest of the template is used as
            // configured.
            val tmtScripts = MediaFilterSdk.currentConfiguration().scriptTemplate.value.replace("[[SESSION_ID]]", sessionId)
            CoroutineScope(Dispatchers.Main + ErrorLogger.exceptionHandler).launch {
                ScriptInjectionTask(injector1, webView, callback, tmtScripts).execute()
            }
            reportingService.report(InjectionEvent(infoFetcher.getWebViewInfo(webView), InjectionType.POST_RENDERING))
        } else {
            getMissingFeatures(Feature2.FILTERING)?.let { missingFeatures ->
                Logger2.logDebug("MediaFilterSdk", "Disabled features: [$missingFeatures].")
            }
        }
    }
}
