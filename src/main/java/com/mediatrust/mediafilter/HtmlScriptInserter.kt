/*
 * Injects a filtering script into ad HTML before a WebView renders it. filterHtml first checks
 * that the SDK and filtering features are on. It then attaches a JsBridge and a wrapping
 * MediaWebViewClient, and only then rewrites the markup through insertScript. The script goes
 * right after a script tag whose src is in a configured list, or otherwise at the first </body>. A
 * rewrite marks the WebView PRE_INJECTED in the registry; HTML with neither point comes back
 * unchanged with status SKIP.
 */
package com.mediatrust.mediafilter

import android.webkit.WebView
import com.mediatrust.mediafilter.common.log.LogLevel
import java.lang.ref.WeakReference

internal class HtmlScriptInserter(
    private val registry: WebViewRegistry
) {
    /**
     * Matches a whole <script ...>...</script> block; the tempered group lets the body contain '<'
     * but stops at the first </script>, so two adjacent tags give two matches, not one.
     */
    private val scriptTagRegex = Regex("<\\s*script\\b[^<]*(?:(?!</script>)<[^<]*)*</script\\s*>")
    /**
     * Captures a double-quoted src value with surrounding spaces trimmed; single-quoted or
     * unquoted values do not match.
     */
    private val srcAttributeRegex = Regex("""src\s*=\s*"\s*(.*?)\s*"""")

    fun filterHtml(
        webView: WebView,
        sourceHtml: String,
        contentListener: ContentListener,
        metadataCallback: ((InjectionResult) -> Unit)? = null
    ): String {
        return try {
            if (MediaFilterSdk.currentConfiguration().hasFeatures(Feature2.ENABLE_SDK, Feature2.FILTERING)) {
                // The bridge and client are installed before the markup is rewritten, so the
                // injected script can reach JsBridge as soon as the page runs.
                webView.addJavascriptInterface(JsBridge(WeakReference(webView), contentListener), "JsBridge")
                Logger2.logInfo("MediaFilterSdk", "Added JS bridge [$webView]")

                val currentWebViewClient = ActiveWebViews.getWebViewClient(webView)
                val newWebViewClient = MediaWebViewClient(currentWebViewClient, contentListener)
                webView.webViewClient = newWebViewClient

                val sessionId = registry.sessionIdFor(webView)
                val result = insertScript(webView, sourceHtml, MediaFilterSdk.currentConfiguration().debugTemplate.value, sessionId)
                metadataCallback?.invoke(result)
                result.html ?: ""
            } else {
                getMissingFeatures(Feature2.FILTERING)?.let { missingFeatures ->
                    Logger2.logDebug("MediaFilterSdk", "Disabled features: [$missingFeatures].")
                }
                sourceHtml
            }
        } catch (e: Exception) {
            // Any failure, including a config that is not an AdResponseImpl, surfaces as
            // ScriptFilterException carrying only the message.
            throw ScriptFilterException(e.message ?: "")
        }
    }

    private fun insertScript(
        webView: WebView,
        html: String,
        adResponse: AdResponse,
        id: String,
    ): InjectionResult {

        var newHtml: String? = null

        // simple introspection for Amazon Tam ads
        val config = (adResponse as AdResponseImpl).config
        // An empty list skips the regex scan and goes straight to the </body> path.
        val tamSrcList = config.amazonTamSrc
        val isAmazonAd: Boolean
        val amazonTamMatch = if (tamSrcList.isNotEmpty()) {
            // Takes the first script tag, in document order, whose src equals a listed entry
            // exactly; the result is the index just past that tag.
            scriptTagRegex.findAll(html).firstNotNullOfOrNull { scriptMatch ->
                scriptMatch.groups[0]?.let { scriptGroup ->
                    val srcAttribute = scriptMatch.value
                    srcAttributeRegex.find(srcAttribute)?.let { srcMatch ->
                        srcMatch.groups[1]?.let { srcGroup ->
                            val scriptSrc = srcGroup.value
                            if (tamSrcList.any { src -> scriptSrc == src }) {
                                // position right after the matched script tag (the html length appends at the end)
                                val afterScript = scriptGroup.range.last + 1
                                // Example: in 120-char html a tag ending at index 49 gives 50; one
                                // ending at the final index 119 gives 120.
                                afterScript
                            } else {
                                null
                            }
                        }
                    }
                }
            }
        } else {
            null
        }

        isAmazonAd = amazonTamMatch != null

        // Example: with no match and html "<html><body></body></html>", indexOf gives 12; -1 means
        // neither insertion point exists.
        var endOfBody = amazonTamMatch ?: html.indexOf("</body>")
        if (endOfBody > -1) {
            newHtml = if (isAmazonAd) {
                // install Amazon Tam methods override earlier
                Logger2.logInfo("MediaFilterSdk", "Amazon Ad detected, use early script injection")
                val isDebug = config.debug || Logger2.minLevel == LogLevel.DEBUG || Logger2.minLevel == LogLevel.VERBOSE
                val scriptUrl = MediaFilterSdk.baseUrl + config.token
                val context = MediaFilterSdk.getContextRef().get()
                // If the context is gone, the inline script is empty, but both tags are still
                // inserted.
                val debugScript = if (context != null) {
                    RawResourceReader.readRawResource(context, R.raw.script_filtering).let { scriptTemplate ->
                        scriptTemplate.replace("[[URL]]", scriptUrl).let { script ->
                            if (isDebug) {
                                RawResourceReader.readRawResource(context, R.raw.debug_template).replace("[[DEBUG]]", "true") +
                                    "\n" + script
                            } else {
                                script
                            }
                        }
                    }
                } else {
                    ""
                }
                // The session id is filled in after the debug template is joined, so the
                // placeholder is replaced in either part. foldRight inserts the external tag first
                // and then the inline one at the same index, so the inline tag ends up before it.
                debugScript.replace("[[SESSION_ID]]", id).let {
                    listOf("\n<script>\n$it\n</script>", "\n<script type=\"text/javascript\" src=\"$scriptUrl\"></script>\n")
                }.foldRight(StringBuilder(html)) { script, htmlStringBuilder ->
                    htmlStringBuilder.insert(endOfBody, script)
                }.toString()
            } else {
                // Put script before end of body
                html.replaceRange(
                    endOfBody,
                    endOfBody + 7,
                    "<script>" + config.scriptTemplate.value.replace("[[SESSION_ID]]", id) + "</script></body>"
                )
            }
            Logger2.logInfo("MediaFilterSdk", "Installed script [$webView]")
            registry.setInjectionState(webView, InjectionState.PRE_INJECTED)
            return InjectionResult(newHtml, InjectionStatus.SUCCESS)
        }
        return InjectionResult(html, InjectionStatus.SKIP)
    }
}
