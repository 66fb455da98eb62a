/*
 * Handles a failure while observing article data. It logs the error and tries to recover the
 * article URL from the cached view data for the page's node. It then records and captures a
 * load-error monitor event carrying the exception message, and finally switches the view model's
 * UI state to Error.
 */
package com.weather.corgikit.sdui.rendernodes.article

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ArticleViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.viewmodel.GenericIdData
import kotlinx.coroutines.flow.FlowCollector

internal class OnDataChangedErrorHandler(
  private val model: ArticlePageViewModel,
  private val idData: GenericIdData
) {
  suspend fun handle(
    collector: FlowCollector<ArticleViewData>,
    exception: Throwable
  ) {
    model.logger.e("ArticlePageViewModel", LoggingMetaTags.viewModel) {
      "Error observing article data: ${exception.message}"
    }
    val provider = model.viewDataProvider
    // The result set is passed as null here, while the keyed flow always passes one in.
    val pair = provider.findKey(
      provider.moduleKeyMap.value,
      ArticleViewData::class.java,
      ViewDataProvider.NodeId(idData.id),
      null
    )
    val viewDataCache = provider.viewDataCache.value
    // Any missing step leaves articleViewData null, so the event is created with a null URL: no
    // key pair, no instance map, no entry for the data key, or an entry that is not
    // ArticleViewData.
    val articleViewData: ArticleViewData? = if (pair == null) {
      provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "unable to  find view data. No keys" }
      null
    } else {
      val (instanceKey, dataKey) = pair
      val viewData = viewDataCache[instanceKey]
      if (viewData != null) {
        val data = viewData[dataKey]
        if (data == null) {
          provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) {
            "no ViewData instance of type=$instanceKey for key=$dataKey "
          }
        }
        data as? ArticleViewData
      } else {
        provider.logger.w("ViewDataProvider", LoggingMetaTags.viewData) { "no ViewData for type=$instanceKey" }
        null
      }
    }
    val url: String? = articleViewData?.response?.articleUrl
    val eventId = model.loadErrorEventFor(url)
    model.monitor.updateAttributes(eventId) {
      // The message falls back to Unknown when the exception has none.
      it + mapOf("errorMessage" to (exception.message ?: "Unknown"))
    }
    model.monitor.capture(eventId)

    // Set only after the event is captured; the UI message falls back to Unknown error.
    model._uiState.value = ArticlePageViewModel.UiState.Error(exception.message ?: "Unknown error")

  }
}
