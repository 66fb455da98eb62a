/*
 * Rewrites an ad's HTML so a filtering script runs in the WebView before the ad renders.
 * injectScript checks feature flags, installs a JS bridge and a redirecting WebViewClient, gets a
 * session token from the registry, then calls buildInjectedHtml. That method inserts scripts right
 * after the first script tag whose src is listed in amazonTamSrc, or otherwise in place of the
 * first closing body tag. It then marks the WebView PRE_INJECTED. With neither anchor, the HTML
 * comes back unchanged with SKIP.
 */
package com.mediatrust.mediafilter

import android.webkit.WebView
import com.mediatrust.mediafilter.common.log.LogLevel
import java.lang.ref.WeakReference

internal class ScriptInjector3(private val registry: WebViewRegistry) {

    /**
     * Matches a whole script element: the opening tag, content that never starts a closing script
     * tag, and a closing tag that may have whitespace before '>'.
     */
    private val scriptTagRegex = "<\\s*script\\b[^<]*(?:(?!</script>)<[^<]*)*</script\\s*>".toRegex()
    /**
     * Captures a double-quoted src value with spaces inside the quotes dropped, so src=" a.js "
     * yields a.js; single-quoted or unquoted values don't match.
     */
    private val srcAttributeRegex = "src\\s*=\\s*\"\\s*(.*?)\\s*\"".toRegex()

    /**
     * When filtering is off, returns sourceHtml untouched and never calls the callback; otherwise
     * the callback gets the full InjectionResult, even a SKIP.
     */
    fun injectScript(
        webView: WebView,
        sourceHtml: String,
        contentListener: ContentListener,
        callback: ((InjectionResult) -> Unit)?
    ): String {
        try {
            if (!MediaFilterSdk.configuration.hasFeatures(
                    Feature2.ENABLE_SDK, Feature2.FILTERING
                )) {
                FeatureFormatter.formatFeatures(Feature2.FILTERING)?.let {
                    MediaFilterLogger.logDebug(TAG, "Disabled features: [$it].")
                }
                return sourceHtml
            }

            // The bridge and client are set up before the HTML is built, so the JsBridge object is
            // in place when this HTML loads; the old client becomes the delegate.
            webView.addJavascriptInterface(
                PreJsBridge(WeakReference(webView), contentListener),
                "JsBridge"
            )
            MediaFilterLogger.logInfo(TAG, "Added JS bridge [$webView]")
            val webViewClientDelegate = WebViewScripts.getWebViewClientSafe(webView)
            webView.webViewClient =
                RedirectingWebViewClient(webViewClientDelegate, contentListener)

            // The registry gives the same WebView the same token, which fills [[SESSION_ID]].
            val sessionId = registry.getOrCreateToken(webView)
            val result = buildInjectedHtml(
                webView,
                sourceHtml,
                MediaFilterSdk.configuration.debugScript.value,
                sessionId
            )
            callback?.invoke(result)
            return result.html ?: ""
        } catch (e: Exception) {
            // Any failure, including from bridge or client setup, is rethrown as
            // InjectionException with only the message text, or empty text if there is none.
            throw InjectionException(e.message ?: "")
        }
    }

    private fun buildInjectedHtml(
        webView: WebView,
        sourceHtml: String,
        content: SduiDefinitionContent,
        sessionId: String,
    ): InjectionResult {
        // Any other SduiDefinitionContent implementation throws ClassCastException here, which
        // injectScript wraps.
        val debug = (content as SduiDefinitionContentImpl).delegate

        var indexBeforeScript = -1
        var detectionState = AdDetectionState.FAIL

        if (debug.amazonTamSrc.isNotEmpty()) {
            for (element in scriptTagRegex.findAll(sourceHtml)) {
                val tag = element.groups[0]?.value ?: continue
                // src must equal a listed url exactly; tags without a double-quoted src are
                // skipped.
                val src = srcAttributeRegex.find(tag)?.groups?.get(1)?.value ?: continue
                if (debug.amazonTamSrc.any { url -> url == src }) {
                    detectionState = AdDetectionState.SUCCESS
                    // range.last is the closing '>'; adding one inserts just after it. For a tag
                    // ending at index 40 in a 100-char page, scripts go in at 41. The index lands
                    // at the page's length when the '>' is the last character, appending there.
                    indexBeforeScript = element.range.last
                    if (indexBeforeScript < sourceHtml.length) {
                        ++indexBeforeScript
                    }
                    break
                }
            }
        }

        // Without an Amazon script the injection goes in place of the closing body tag
        val insertIndex = if (detectionState == AdDetectionState.SUCCESS) {
            indexBeforeScript
        } else {
            // indexOf is case-sensitive and takes the first match, so </BODY> alone gives -1 and a
            // SKIP result.
            sourceHtml.indexOf("</body>")
        }
        if (insertIndex > -1) {
            val html = if (detectionState == AdDetectionState.SUCCESS) {
                MediaFilterLogger.logInfo(TAG, "Amazon Ad detected, use early script injection")
                val useDebug =
                    debug.debug || MediaFilterLogger.minLevel == LogLevel.DEBUG || MediaFilterLogger.minLevel == LogLevel.VERBOSE
                val url = "${MediaFilterSdk.scriptsBaseUrl}${debug.token}"
                // With no context, the script text is empty but both script tags are still
                // inserted.
                val debugScript = MediaFilterSdk.contextRef.get()?.let { context ->
                    val str = ResourceReader.readRawResource(context, R.raw.script_filtering).replace("[[URL]]", url)
                    if (useDebug) {
                        val debugScriptContent = ResourceReader.readRawResource(
                            context,
                            R.raw.debug_template
                        ).replace(
                            "[[DEBUG]]",
                            "true"
                        )
                        debugScriptContent + "\n" + str
                    } else {
                        str
                    }
                }.orEmpty()

                val contentList = listOf(
                    "\n<script>\n${
                        debugScript.replace(
                            "[[SESSION_ID]]",
                            sessionId
                        )
                    }\n</script>",
                    "\n<script type=\"text/javascript\" src=\"${url}\"></script>\n"
                )
                StringBuilder(sourceHtml).apply {
                    // Inserting the reversed list at one index restores list order: the external
                    // tag goes in first, then the inline one lands before it.
                    contentList.reversed().forEach { insert(insertIndex, it) }
                }.toString()
            } else {
                // Only the first closing body tag's characters are replaced, by the template
                // script plus a new closing body tag.
                sourceHtml.replaceRange(
                    insertIndex,
                    insertIndex + "</body>".length,
                    "<script>${
                        debug.scriptTemplate.value
                            .replace("[[SESSION_ID]]", sessionId)}" +
                            "</script></body>"
                ).toString()
            }
            MediaFilterLogger.logInfo(TAG, "Installed script [$webView]")
            registry.setStatus(webView, InjectionStage.PRE_INJECTED)
            return InjectionResult(html, AdDetectionState.SUCCESS)
        }
        // The registry status stays unchanged here.
        return InjectionResult(sourceHtml, AdDetectionState.SKIP)
    }

    companion object ScriptTemplate {
        private const val TAG = "MediaFilterSdk"
    }
}
