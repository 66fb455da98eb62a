/*
 * Keeps the analytics context for screens and events: page history, content attributes, campaign
 * and launch details, and module positions. Values are written to two stores: a key-value context
 * store and a module-index store keyed by node id. Reads combine three sources for each requested
 * key: values passed by the caller, data from the registered providers, and the context store.
 * Serialized reads then convert each value through a serializer chosen by the value's runtime
 * class. A state flow reports the running page count, which each saved current page advances.
 */
package com.weather.corgikit.analytics.context

import com.weather.corgikit.analytics.analytics.model.wrappers.AnalyticsNode
import com.weather.corgikit.analytics.analytics.serializer.AnalyticsSerializer
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ArticleInstanceData
import com.weather.corgikit.sdui.viewdata.VideoContentInstanceData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.NodeId
import com.weather.util.logging.Logger
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Repository implementation that routes every write to one of its two stores. Every read is built
 * from the caller's values, the providers and the stores.
 */
internal class MainAnalyticsContextRepository(
    private val contextDataStore: AnalyticsContextDataStore,
    private val moduleIndexDataStore: ModuleIndexDataStore,
    private val providers: List<AnalyticsContextProvider>,
    private val serializers: Map<KClass<*>, AnalyticsSerializer<Any>>,
    private val logger: Logger,
) : AnalyticsContextRepository {

    companion object {
        private const val TAG = "AnalyticsCtxRepository"
    }

    /**
     * The page count of this process, one more with each saved current page.
     */
    private val pageViews = MutableStateFlow(0)

    /**
     * Read-only view of the page counter. It stays at 0 until the first saveCurrentPage in this
     * instance.
     */
    override fun getPageViews(): StateFlow<Int> = pageViews.asStateFlow()

    /**
     * Concatenates the pairs from every provider in list order, then turns them into a map. If two
     * providers supply the same key, the later provider's value wins, because toMap keeps the last
     * pair for a key.
     */
    private suspend fun getDataFromProviders(): Map<String, Any?> =
        providers.fold(initial = listOf<Pair<String, Any?>>()) { accumulator, provider ->
            accumulator + provider.getContextData().toList()
        }.toMap()

    /**
     * A null module id gives null without querying the module-index store.
     */
    private suspend fun getModuleIndex(moduleId: NodeId?) = moduleId?.let { moduleIndexDataStore.get(it) }

    /**
     * Content counts as premium unless the list holds either of the two free or standard
     * entitlements. An empty list gives true, and ["platform-all-free"] gives false.
     */
    private fun isPremiumContent(entitlements: List<String>) =
        !("platform-all-standard" in entitlements || "platform-all-free" in entitlements)

    // Values without a registered serializer are passed through unchanged.
    private suspend fun serializeValues(values: Map<String, Any?>) = values.mapValues { (_, value) ->
        value?.let {
            // The lookup uses the exact runtime class, so a subclass of a registered class gets no
            // serializer and passes through unchanged.
            val serializer = serializers[value::class]
            if (serializer != null) serializer.serialize(value) else value
        }
    }

    override suspend fun clearMediaContentAttributes() {
        logger.i(
            tag = TAG,
            metaTags = LoggingMetaTags.analytics,
            message = { "clearMediaContentAttributes()" }
        )
        // Sets the four content keys to null, so later reads of them fall through to provider data
        // or give null.
        saveContextData(
            mapOf(
                "contentType" to null,
                "premiumContent" to null,
                "contentCollectionName" to null,
                "tagKeywords" to null,
            )
        )
    }

    override suspend fun clearModuleIndexes() {
        logger.i(
            tag = TAG,
            metaTags = LoggingMetaTags.analytics,
            message = { "clearModuleIndexes()" }
        )
        moduleIndexDataStore.flush()
    }

    override suspend fun getLaunchSource(): String? {
        logger.i(
            tag = TAG,
            metaTags = LoggingMetaTags.analytics,
            message = { "getLaunchSource()" }
        )
        return contextDataStore.get("launchSource")
    }

    override suspend fun getRawAttribute(key: String): Any? {
        logger.i(
            tag = TAG,
            metaTags = LoggingMetaTags.analytics,
            message = { "getRawAttribute($key)" }
        )
        // Passes no caller values, so the key resolves from provider data first and then from the
        // context store.
        return getRawContextData(
            contexts = listOf(key),
            values = emptyMap()
        )[key]
    }

    override suspend fun getRawContextData(
        contexts: List<String>,
        values: Map<String, Any?>
    ): Map<String, Any?> {
        logger.i(
            tag = TAG,
            metaTags = LoggingMetaTags.analytics,
            message = { "getContextData($contexts, $values)" }
        )

        // All providers are queried on each call, even when only one key is asked for.
        val providerRawContextData = getDataFromProviders()

        // Each key takes the first non-null value from the caller's values, then the provider
        // data, then the context store. A null at one level falls through to the next.
        // "modulePosition" is the exception and comes only from the module-index store. For
        // example, values = {moduleId: n} with n saved at index 3 gives modulePosition = 3. If
        // moduleId is missing or is not a NodeId, the result is null.
        return contexts.associateWith { key ->
            when (key) {
                "modulePosition" -> getModuleIndex(values["moduleId"] as? NodeId)

                else ->
                    values[key]
                        ?: providerRawContextData[key]
                        ?: contextDataStore.get(key)
            }
        }
    }

    override suspend fun getSerializedAttribute(key: String): Any? {
        logger.i(
            tag = TAG,
            metaTags = LoggingMetaTags.analytics,
            message = { "getSerializedAttribute($key)" }
        )
        return getSerializedContextData(
            contexts = listOf(key),
            values = emptyMap()
        )[key]
    }

    override suspend fun getSerializedContextData(
        contexts: List<String>,
        values: Map<String, Any?>
    ): Map<String, Any?> {
        logger.i(
            tag = TAG,
            metaTags = LoggingMetaTags.analytics,
            message = { "getSerializedContextData($contexts, $values)" }
        )

        // Serialization runs after all keys are resolved, so caller values and provider values are
        // converted the same way as stored ones.
        return serializeValues(
            getRawContextData(
                contexts = contexts,
                values = values
            )
        )
    }

    override suspend fun getUpsxId(): String? {
        logger.i(
            tag = TAG,
            metaTags = LoggingMetaTags.analytics,
            message = { "getUpsxId()" }
        )
        return contextDataStore.get("upsxId")
    }

    override suspend fun restorePreviousPage(ifCurrent: String) {
        // Does nothing if no page is saved or the saved page is not an AnalyticsNode.
        val currentPageId: AnalyticsNode = contextDataStore.get("pageId") as? AnalyticsNode ?: return

        // Either the override id with suffix or the plain node id may match the page being left.
        if (currentPageId.overrideModuleIdWithSuffix == ifCurrent || currentPageId.nodeId == ifCurrent) {
            // Without a saved source page the current page stays as it is. On success only pageId
            // is overwritten, so sourcePage keeps its old value.
            val previousPageId: Any = contextDataStore.get("sourcePage") ?: return

            logger.i(
                tag = TAG,
                metaTags = LoggingMetaTags.analytics,
                message = { "restorePreviousPage($ifCurrent) -> $previousPageId" }
            )

            contextDataStore.saveAll(mapOf("pageId" to previousPageId))
        }
    }

    override suspend fun saveArticleContentAttributes(article: ArticleInstanceData) {
        logger.i(
            tag = TAG,
            metaTags = LoggingMetaTags.analytics,
            message = { "saveArticleContentAttributes($article)" }
        )
        // An article without tags has an empty entitlement list, which makes it premium, and it
        // has a null tagKeywords.
        saveContextData(
            mapOf(
                "contentType" to "article",
                "premiumContent" to isPremiumContent(article.tags?.entitlements ?: listOf()),
                "contentCollectionName" to article.collectionId,
                "tagKeywords" to article.tags?.keyword,
            )
        )
    }

    override suspend fun saveCampaign(campaign: String) {
        logger.i(
            tag = TAG,
            metaTags = LoggingMetaTags.analytics,
            message = { "saveCampaign($campaign)" }
        )
        contextDataStore.saveAll(mapOf("campaign" to campaign))
    }

    override suspend fun saveContextData(data: Map<String, Any?>) {
        logger.i(
            tag = TAG,
            metaTags = LoggingMetaTags.analytics,
            message = { "saveContextData($data)" }
        )
        contextDataStore.saveAll(data)
    }

    override suspend fun saveCurrentPage(pageId: AnalyticsNode) {
        logger.i(
            tag = TAG,
            metaTags = LoggingMetaTags.analytics,
            message = { "saveCurrentPage($pageId)" }
        )

        // The page being replaced becomes the source page that restorePreviousPage can go back to.
        val previousPageId: Any? = contextDataStore.get("pageId")
        // A missing count starts at 0. For example, a stored 4 gives pageCount 5 in the store and
        // 5 in pageViews.
        val pageCount = (contextDataStore.get("pageCount") as Int? ?: 0)

        contextDataStore.saveAll(
            mapOf(
                "pageId" to pageId,
                "sourcePage" to previousPageId,
                "pageCount" to pageCount + 1
            )
        )
        // The flow is updated only after the store write returns, and it mirrors the stored count
        // plus one.
        pageViews.value = pageCount + 1
    }

    override suspend fun saveLaunchSource(source: String) {
        logger.i(
            tag = TAG,
            metaTags = LoggingMetaTags.analytics,
            message = { "saveLaunchSource($source)" }
        )
        contextDataStore.saveAll(mapOf("launchSource" to source))
    }

    override suspend fun saveModuleIndexes(indexes: Map<NodeId, Int>) {
        logger.i(
            tag = TAG,
            metaTags = LoggingMetaTags.analytics,
            message = { "saveModuleIndexes($indexes)" }
        )
        moduleIndexDataStore.saveAll(indexes)
    }

    override suspend fun savePartner(partner: String) {
        logger.i(
            tag = TAG,
            metaTags = LoggingMetaTags.analytics,
            message = { "savePartner($partner)" }
        )
        contextDataStore.saveAll(mapOf("partner" to partner))
    }

    override suspend fun saveSourceUpsellPlacement(sourceUpsellPlacement: String) {
        logger.i(
            tag = TAG,
            metaTags = LoggingMetaTags.analytics,
            message = { "saveSourceUpsellPlacement($sourceUpsellPlacement)" }
        )
        contextDataStore.saveAll(mapOf("sourceUpsellPlacement" to sourceUpsellPlacement))
    }

    override suspend fun saveUpsxId(id: String?) {
        logger.i(
            tag = TAG,
            metaTags = LoggingMetaTags.analytics,
            message = { "saveUpsxId($id)" }
        )
        // A null id is saved as a null value under "upsxId".
        contextDataStore.saveAll(mapOf("upsxId" to id))
    }

    override suspend fun saveUtmCampaign(campaign: String) {
        logger.i(
            tag = TAG,
            metaTags = LoggingMetaTags.analytics,
            message = { "saveUtmCampaign($campaign)" }
        )
        contextDataStore.saveAll(mapOf("utmCampaign" to campaign))
    }

    override suspend fun saveUtmMedium(medium: String) {
        logger.i(
            tag = TAG,
            metaTags = LoggingMetaTags.analytics,
            message = { "saveUtmMedium($medium)" }
        )
        contextDataStore.saveAll(mapOf("utmMedium" to medium))
    }

    override suspend fun saveUtmSource(source: String) {
        logger.i(
            tag = TAG,
            metaTags = LoggingMetaTags.analytics,
            message = { "saveUtmSource($source)" }
        )
        contextDataStore.saveAll(mapOf("utmSource" to source))
    }

    override suspend fun saveVideoContentAttributes(video: VideoContentInstanceData) {
        logger.i(
            tag = TAG,
            metaTags = LoggingMetaTags.analytics,
            message = { "saveVideoContentAttributes($video)" }
        )
        // Only the first video of the first list is used. If either list is empty, nothing is
        // written and any earlier content attributes remain.
        video.videoList
            .firstOrNull()
            ?.videos
            ?.firstOrNull()
            ?.let { videoData ->
                saveContextData(
                    mapOf(
                        "contentType" to "video",
                        "premiumContent" to videoData.isPremiumContent,
                        "contentCollectionName" to videoData.collectionId,
                        "tagKeywords" to videoData.tags.keyword,
                    )
                )
            }
    }

    override suspend fun saveVideoPlayed() {
        logger.i(
            tag = TAG,
            metaTags = LoggingMetaTags.analytics,
            message = { "saveVideoPlayed()" }
        )

        // A missing count starts at 0, so the first play stores 1. Each later call adds one to the
        // stored value.
        val playCount = contextDataStore.get("videoPlayCount") ?: 0

        contextDataStore.saveAll(mapOf("videoPlayCount" to playCount + 1))
    }

}
