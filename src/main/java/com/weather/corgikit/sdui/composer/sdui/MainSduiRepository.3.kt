/*
 * Reads and maintains a local SDUI cache held in an SduiConfigDb, with composer fetches when the
 * cache misses. Cached page definitions and view-data rows are stored as JSON and turned back into
 * models through the shared Adapters. Decoding returns null instead of throwing, so callers can
 * treat bad rows as cache misses; view-data rows that fail to decode are also deleted. Both row
 * kinds are trimmed by least-recent access, except that page keys prefixed "v2:" are never
 * evicted.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.sdui.composer.Composer
import com.weather.corgikit.sdui.composer.SduiView
import com.weather.corgikit.sdui.database.SduiConfigDb
import com.weather.corgikit.sdui.database.SduiConfigDbAdapter
import com.weather.corgikit.sdui.database.ViewDataDbAdapter
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.serialization.Adapters
import com.weather.util.logging.Logger
import kotlin.reflect.KClass

/**
 * Every database access goes through sduiConfigDb.sduiConfigDao(), so page rows and view-data rows
 * share one database.
 */
class MainSduiRepository(
    private val composer: Composer,
    private val sduiConfigDb: SduiConfigDb,
    private val adapters: Adapters,
    private val logger: Logger,
) : SduiRepository {

    companion object

    /**
     * Attempts to decode one cached view-data row into the requested view-data model type.
     *
     * Undecodable rows are treated as stale/corrupt cache state instead of user-visible
     * errors. When decoding fails, the row's view data is deleted from the cache.
     */
    private suspend fun <ViewDataType : ViewData> decodeOrDropViewDataRow(
        row: ViewDataDbAdapter,
        clazz: KClass<ViewDataType>
    ): ViewDataType? {
        val decoded = decodeViewDataRow(row, clazz)
        if (decoded != null) return decoded

        logger.w("SduiRepository") {
            "Dropping undecodable cached viewData=${clazz.simpleName}"
        }
        // Deletion is keyed by the row's cacheKey, so later lookups of this key miss and refetch
        // instead of failing to decode again.
        sduiConfigDb.sduiConfigDao().deleteViewData(row.cacheKey)
        return null
    }

    /**
     * Decodes a cached raw SDUI page definition payload using the configured adapter.
     *
     * Returns null when the payload cannot be decoded. The page's context params keep both
     * the given map and its JSON encoding.
     */
    private fun decodeSduiRow(row: SduiConfigDbAdapter, contextParams: Map<String, Any>): Result<SduiView>? {
        val sduiPageDefinition = row.sduiPageDefinition
        // Any exception thrown while parsing is caught here, so malformed JSON and schema
        // mismatches both become a null result.
        val pageDecoder = runCatching {
            adapters.sduiPage.fromJson(sduiPageDefinition)
        }.getOrNull() ?: return null
        // The context params are serialized again from the given map instead of being read from
        // the cached row, so the JSON always matches the map the caller passed.
        val rawContextParamsJson: String = adapters.contextParams.toJson(contextParams)
        val normalizedContextParams = PageContextParams(
            contextParams,
            rawContextParamsJson
        )
        // The page name comes from the decoded ui tree's _name, not from the cache key or the
        // requested page name.
        val definition = PageDefinition(
            pageDecoder.ui,
            normalizedContextParams,
            pageDecoder.ui._name,
            pageDecoder.data
        )
        // The raw payload string travels with the parsed definition, so the original cached JSON
        // stays available to the view.
        return Result.success(SduiView(definition, sduiPageDefinition))
    }

    /**
     * Decodes a cached raw view-data payload for the given requested view-data model type.
     *
     * Returns null when the adapter cannot decode the stored JSON. Callers decide whether a
     * decode miss should be treated as a normal cache miss and/or dropped from persistence.
     */
    private fun <ViewDataType : ViewData> decodeViewDataRow(
        row: ViewDataDbAdapter,
        clazz: KClass<ViewDataType>
    ): ViewDataType? = runCatching {
        // The decoder is picked by clazz; a row written for a different type fails here and yields
        // null.
        adapters.getViewDataAdapter(clazz).fromJson(row.viewDataJson)
    }.getOrNull()

    /**
     * Evicts least-recently-used rows for SDUI page definitions when over [maxEntries].
     *
     * Entries whose cache key starts with "v2:" are excluded from LRU eviction.
     */
    private suspend fun evictSduiIfNeeded(maxEntries: Int) {
        val dao = sduiConfigDb.sduiConfigDao()
        val allEntries = dao.loadLruEntries()
        // Protected "v2:" rows are removed before selection, so they are not counted against
        // maxEntries and the table can hold more than maxEntries rows in total.
        val evictable = allEntries.filter { !it.cacheKey.startsWith("v2:") }
        val toDelete = selectLruEvictionCandidates(
            evictable,
            maxEntries,
            { it.cacheKey },
            { it.lastAccessedAt }
        )
        // The delete call is skipped when the cache is within its limit.
        if (toDelete.isNotEmpty()) {
            sduiConfigDb.sduiConfigDao().deleteByCacheKeys(toDelete)
        }
    }

    /**
     * Evicts least-recently-used rows for cached view data when over [maxEntries].
     */
    private suspend fun evictViewDataIfNeeded(maxEntries: Int) {
        val dao = sduiConfigDb.sduiConfigDao()
        // View data has no protected key prefix, so every row can be evicted.
        val entries = dao.loadViewDataLruEntries()
        val toDelete = selectLruEvictionCandidates(
            entries,
            maxEntries,
            { it.cacheKey },
            { it.lastAccessedAt }
        )
        if (toDelete.isNotEmpty()) {
            sduiConfigDb.sduiConfigDao().deleteViewDataByCacheKeys(toDelete)
        }
    }

    /**
     * Fetches the page view from the composer, optionally waiting for connectivity first.
     * Going offline is returned as a failed result.
     */
    private suspend fun fetchSduiView(
        calculatedPageName: String,
        navigationParam: Map<NavigationParam, String>?,
        enforceNetworkConnectivity: Boolean,
    ): Result<SduiView> {
        return try {
            // Waiting for connectivity happens before the composer call, so an offline device gets
            // a failed result without issuing a request.
            if (enforceNetworkConnectivity) {
                awaitOnlineOrFail()
            }
            val result = composer.getView(calculatedPageName, navigationParam)
            // This is logged whenever getView returns, whether its Result is a success or a
            // failure.
            logger.d("SduiRepository") { "cache miss for $calculatedPageName" }
            result
        } catch (e: NetworkOfflineException) {
            Result.failure(e)
        }
    }

}
