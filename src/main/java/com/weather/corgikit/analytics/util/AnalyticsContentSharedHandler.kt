/*
 * Contract for storing an article to share and the share method used, each observable through its
 * own nullable StateFlow.
 */
package com.weather.corgikit.analytics.util

import com.weather.corgikit.sdui.viewdata.ArticleViewData
import kotlinx.coroutines.flow.StateFlow

interface AnalyticsContentSharedHandler {
    fun storeArticleContentForSharing(article: ArticleViewData)
    val storedArticleForSharing: StateFlow<ArticleViewData?>
    fun storeSharedMethod(method: String)
    val storedSharedMethod: StateFlow<SharedMethodWrapper?>
}
