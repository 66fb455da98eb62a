/*
 * Reads the bundled script asset as UTF-8 text on every call and replaces its placeholder token
 * with the config's webViewId.
 */
package com.amplitude

import android.content.Context
import java.io.IOException

/** Loads the `amp-rrweb.js` asset with the handshake token substituted. */
class RrwebScriptLoader(
    val context: Context,
    val config: WebViewManager,
) : () -> String {

    public override fun invoke(): String {
        val raw =
            try {
                context.assets.open("amp-rrweb.js").bufferedReader(Charsets.UTF_8).use { it.readText() }
            } catch (_: IOException) {
                // A missing or unreadable asset yields an empty script.
                ""
            }
        // Every occurrence of the placeholder is replaced, and if the asset could not be read, the
        // empty string passes through unchanged.
        return raw.replace("__AMP_HANDSHAKE_TOKEN__", config.webViewId)
    }
}
