package com.weather.helios.web

import android.content.Context
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import java.io.IOException

/**
 * Reads the web ad assets bundled under `webview-ads/`.
 *
 *  * `webAdContainer.html` — HTML template.
 *  * `webview-ads.debug.js` — preferred over `webview-ads.js` when bundled.
 *  * `webview-ads.requests.debug.js` — preferred over `webview-ads.requests.js` when bundled.
 *
 * A missing `.debug.` asset is logged at debug level; other read failures are logged as
 * warnings. Unreadable assets yield `null`.
 */
class WebAdAssets(
  private val readAsset: (String) -> String?,
) {
  constructor(context: Context, logger: Logger) : this(
    readAsset = { path ->
      try {
        context.assets.open(path).bufferedReader().use { it.readText() }
      } catch (e: IOException) {
        if (path.contains(".debug.")) {
          val ads = LoggingMetaTags.ads
          // Skips building the message when no adapter would log it.
          if (logger.adapters.any { it.filter.d(TAG, ads) }) {
            val message = "$path is not bundled"
            for (adapter in logger.adapters) {
              if (adapter.filter.d(TAG, ads)) {
                adapter.d(TAG, ads.distinct(), message)
              }
            }
          }
        } else {
          val ads = LoggingMetaTags.ads
          if (logger.adapters.any { it.filter.w(TAG, ads) }) {
            val message = "Failed to read $path: $e"
            for (adapter in logger.adapters) {
              if (adapter.filter.w(TAG, ads)) {
                adapter.w(TAG, ads.distinct(), message)
              }
            }
          }
        }
        // Null lets the callers fall back to the next asset or expose null.
        null
      }
    },
  )

  /**
   * Lazy reads each asset at most once; a null result is kept too, so a failed read is not
   * retried.
   */
  val template: String? by lazy { readAsset("$DIR/webAdContainer.html") }

  val requestsScript: String? by lazy {
    // The plain script is read only when the debug variant yields null.
    readAsset("$DIR/webview-ads.requests.debug.js")
      ?: readAsset("$DIR/webview-ads.requests.js")
  }

  val scripts: WebAdScripts? by lazy {
    (readAsset("$DIR/webview-ads.debug.js") ?: readAsset("$DIR/webview-ads.js"))?.let {
      WebAdScripts(it)
    }
  }

  /**
   * Holds one shared [WebAdAssets], built on the application context.
   */
  companion object {
    private const val DIR = "webview-ads"
    private const val TAG = "WebAdAssets"

    /**
     * Volatile makes the instance built under the lock visible to the unlocked first check.
     */
    @Volatile
    private var shared: WebAdAssets? = null

    fun shared(context: Context, logger: Logger): WebAdAssets =
      shared ?: synchronized(this) {
        // The application context keeps no Activity alive; the logger of later calls is ignored
        // once built.
        shared ?: WebAdAssets(context.applicationContext, logger).also { shared = it }
      }
  }
}
