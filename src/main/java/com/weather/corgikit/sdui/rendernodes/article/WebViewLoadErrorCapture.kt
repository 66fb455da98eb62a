package com.weather.corgikit.sdui.rendernodes.article

/**
 * Captures a WebView load error into a Monitor event.
 *
 * Reports error code and description into the article load error event.
 */
internal class WebViewLoadErrorCapture(
    private val model: ArticlePageViewModel,
    private val url: String,
    private val errorCode: Int,
    private val description: String
) {

  suspend fun capture() {
    // Passes true, unlike the data-error path, which passes only the URL.
    val monitorEvent = model.loadErrorEventFor(url, true)
    val monitor = model.monitor
    // Attributes are merged before capture so the captured event carries them.
    monitor.updateAttributes(monitorEvent) { attributes ->
      attributes + mapOf(
        "errorCode" to errorCode,
        "errorDescription" to description,
        "errorUrl" to url,
      )
    }
    monitor.capture(monitorEvent)
  }
}
