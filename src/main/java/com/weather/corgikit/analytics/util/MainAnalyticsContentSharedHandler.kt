/*
 * Holds the article chosen for sharing and the share method in two separate StateFlows. Each one
 * stays null until its store method is first called, and no method here resets either of them.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.sdui.viewdata.ArticleViewData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MainAnalyticsContentSharedHandler : AnalyticsContentSharedHandler {
  private val _storedArticleForSharing = MutableStateFlow<ArticleViewData?>(null)
  override val storedArticleForSharing = _storedArticleForSharing.asStateFlow()

  private val _storedSharedMethod = MutableStateFlow<SharedMethodWrapper?>(null)
  override val storedSharedMethod = _storedSharedMethod.asStateFlow()

  override fun storeArticleContentForSharing(article: ArticleViewData) {
    _storedArticleForSharing.update { article }
  }

  override fun storeSharedMethod(method: String) {
    // The raw method string is wrapped before it is stored, so readers receive a
    // SharedMethodWrapper.
    _storedSharedMethod.update { SharedMethodWrapper(method) }
  }
}
