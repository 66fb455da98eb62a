/*
 * Declares the suspend API for analytics context: saving attributes such as media content, the
 * current page, module indexes, attribution and launch values, and reading them back either raw or
 * serialized. The context reads take a list of context names plus caller values, and they may
 * return null instead of a map. Page views are exposed as a StateFlow, so observers get the
 * current count and every later change.
 */
package com.weather.corgikit.analytics.context

import com.weather.corgikit.analytics.analytics.model.wrappers.AnalyticsNode
import com.weather.corgikit.sdui.viewdata.ArticleInstanceData
import com.weather.corgikit.sdui.viewdata.VideoContentInstanceData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.StateFlow

@Suppress("TooManyFunctions")
interface AnalyticsContextRepository {
    fun getPageViews(): StateFlow<Int>
    suspend fun getRawContextData(contexts: List<String>, values: Map<String, Any?>): Map<String, Any?>?
    suspend fun getRawAttribute(key: String): Any?
    suspend fun getSerializedContextData(contexts: List<String>, values: Map<String, Any?>): Map<String, Any?>?
    suspend fun getSerializedAttribute(key: String): Any?
    suspend fun saveContextData(data: Map<String, Any?>)
    suspend fun saveArticleContentAttributes(article: ArticleInstanceData)
    suspend fun saveVideoContentAttributes(video: VideoContentInstanceData)
    suspend fun clearMediaContentAttributes()
    suspend fun saveCurrentPage(pageId: AnalyticsNode)
    suspend fun restorePreviousPage(ifCurrent: String)
    suspend fun saveVideoPlayed()
    suspend fun saveModuleIndexes(indexes: Map<ViewDataProvider.NodeId, Int>)
    suspend fun saveUpsxId(id: String?)
    suspend fun getUpsxId(): String?
    suspend fun saveSourceUpsellPlacement(sourceUpsellPlacement: String)

    suspend fun clearModuleIndexes()

    suspend fun savePartner(partner: String)

    suspend fun saveUtmSource(source: String)
    suspend fun saveUtmMedium(medium: String)
    suspend fun saveUtmCampaign(campaign: String)
    suspend fun saveCampaign(campaign: String)
    suspend fun saveLaunchSource(source: String)
    suspend fun getLaunchSource(): String?
}
