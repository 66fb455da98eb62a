/*
 * Serves SDUI pages and typed UI configs stale-while-revalidate: every app state change that alters
 * a page's context params resolves the page again. A resolve starts the network fetch, emits the
 * cached copy (memory, then disk while it is not expired) if there is one, and then emits the
 * fetched copy when it differs. Fetches of one cache key are shared while in flight; a fetched page
 * is stored in memory and on disk.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.context.toContextParams
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.database.SduiConfigDb
import com.weather.corgikit.sdui.database.SduiConfigDbAdapter
import com.weather.corgikit.serialization.Adapters
import com.weather.corgikit.staticassets.features.repository.SduiFeatureFilterRepository
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.serialization.json.Json

@OptIn(ExperimentalCoroutinesApi::class)
class MainRemoteUIConfigs(
    internal val service: SduiServiceV2,
    internal val appState: AppStateRepository,
    private val sduiConfigDb: SduiConfigDb,
    private val adapters: Adapters,
    internal val featureFilter: SduiFeatureFilterRepository,
    private val timeProvider: TimeProvider,
    dispatchers: AppDispatchers,
    internal val logger: Logger,
    private val cacheConfig: SduiCacheConfig = SduiCacheConfig(),
) : RemoteUIConfigs {

    /**
     * What a page is asked for with: its context params and their JSON.
     */
    data class PageRequest(
        val contextParams: Map<String, Any?>,
        val contextParamsJson: String,
    )

    private val scope = CoroutineScope(SupervisorJob() + dispatchers.io)

    private val inFlight = ConcurrentHashMap<String, Deferred<Result<SwrPayload>>>()

    private val memory = ConcurrentHashMap<String, SwrPayload>()

    private val json = Json { ignoreUnknownKeys = true }

    override fun sduiFlow(pageName: String, navigationParam: Map<NavigationParam, String>): Flow<SduiWrapper> =
        flow { logResolveReason(requests(pageName, navigationParam), this@MainRemoteUIConfigs, pageName) }
            .transformLatest { request ->
                if (featureFilter.pages.contains(pageName)) throw SduiPageDisabledException(pageName)
                emitAll(resolve(pageName, request))
            }

    override suspend fun prefetch(pageName: String, navigationParam: Map<NavigationParam, String>) {
        MainRemoteUIConfigsPrefetch2(this, pageName, navigationParam).invoke()
    }

    override fun pageRequestChanges(pageName: String, navigationParam: Map<NavigationParam, String>): Flow<Unit> =
        PageRequestChanges(requests(pageName, navigationParam))

    override fun <T : UiConfig> config(spec: UiConfigSpec<T>): Flow<UiConfigWrapper<T>> =
        flow { logResolveReason(requests(spec.pageKey, emptyMap()), this@MainRemoteUIConfigs, spec.pageKey) }
            .transformLatest { request -> emitResolvedConfig(this@MainRemoteUIConfigs, spec, request) }

    /**
     * The page's request, again whenever the app state changes it.
     */
    private fun requests(pageName: String, navigationParam: Map<NavigationParam, String>): Flow<PageRequest> =
        appState.flow { state -> pageRequest(state, pageName, navigationParam) }.distinctUntilChanged()

    /**
     * The request for [pageName] in [state]: the app state's context params, with the page key
     * set to [pageName].
     */
    internal fun pageRequest(state: AppState, pageName: String, navigationParam: Map<NavigationParam, String>): PageRequest {
        val contextParams = state.copy(pageKey = pageName).toContextParams(navigationParam)
        @Suppress("UNCHECKED_CAST")
        val contextParamsJson = adapters.contextParams.toJson(contextParams.filterValues { it != null } as Map<String, Any>)
        return PageRequest(contextParams, contextParamsJson)
    }

    /**
     * Names the context params whose values differ between [request] and [previous].
     */
    internal fun changesFrom(request: PageRequest, previous: PageRequest): String =
        (request.contextParams.keys + previous.contextParams.keys)
            .filter { request.contextParams[it] != previous.contextParams[it] }
            .joinToString()

    internal fun cacheKey(environmentKey: String, pageName: String, request: PageRequest): String =
        "$environmentKey$pageName${request.contextParamsJson}".hashCode().toString()

    internal fun resolve(pageName: String, request: PageRequest): Flow<SduiWrapper> = flow {
        val cacheKey = cacheKey(service.environmentKey(), pageName, request)
        emitAll(
            swrFlow(
                label = pageName,
                logger = logger,
                startFetch = { MainRemoteUIConfigsResolve13(this@MainRemoteUIConfigs, pageName, cacheKey, request).invoke() },
                readCached = { MainRemoteUIConfigsResolve14(this@MainRemoteUIConfigs, pageName, request, cacheKey).invoke() },
            ),
        )
    }

    internal fun <T : UiConfig> resolveConfig(spec: UiConfigSpec<T>, request: PageRequest): Flow<UiConfigWrapper<T>> = flow {
        val cacheKey = cacheKey(service.environmentKey(), spec.pageKey, request)
        emitAll(
            swrFlow(
                label = spec.pageKey,
                logger = logger,
                startFetch = { MainRemoteUIConfigsResolveConfig13(this@MainRemoteUIConfigs, spec, cacheKey, request).invoke() },
                readCached = { cachedConfig(spec, cacheKey) },
            ),
        )
    }

    /**
     * Fetches the page over the network, once for all callers of the same cache key while the
     * fetch runs.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun sharedFetch(pageName: String, cacheKey: String, request: PageRequest): Deferred<Result<SduiWrapper>> =
        shared(cacheKey) {
            val body = service.fetchPage(pageName, request.contextParamsJson)
            val page = checkNotNull(adapters.sduiPage.fromJson(body)) { "empty page $pageName" }
            SduiWrapper(pageName, request.contextParams, request.contextParamsJson, body, page, SduiWrapper.Source.Network)
        } as Deferred<Result<SduiWrapper>>

    /**
     * The page as last fetched, from memory or else from disk while it is not expired.
     */
    internal suspend fun cachedPage(pageName: String, request: PageRequest, cacheKey: String): SduiWrapper? {
        (memory[cacheKey] as? SduiWrapper)?.let { return it.copy(source = SduiWrapper.Source.Memory) }
        val body = readDisk(pageName, cacheKey) ?: return null
        val page = runCatching { adapters.sduiPage.fromJson(body) }.getOrNull() ?: return dropDisk(cacheKey)
        return SduiWrapper(pageName, request.contextParams, request.contextParamsJson, body, page, SduiWrapper.Source.Disk)
    }

    @Suppress("UNCHECKED_CAST")
    internal fun <T : UiConfig> sharedConfigFetch(spec: UiConfigSpec<T>, cacheKey: String, request: PageRequest): Deferred<Result<UiConfigWrapper<T>>> =
        shared(cacheKey) {
            val body = service.fetchUi(spec.pageKey, request.contextParamsJson)
            UiConfigWrapper(json.decodeFromString(spec.serializer, body), body, SduiWrapper.Source.Network)
        } as Deferred<Result<UiConfigWrapper<T>>>

    @Suppress("UNCHECKED_CAST")
    internal suspend fun <T : UiConfig> cachedConfig(spec: UiConfigSpec<T>, cacheKey: String): UiConfigWrapper<T>? {
        (memory[cacheKey] as? UiConfigWrapper<T>)?.let { return it.copy(source = SduiWrapper.Source.Memory) }
        val body = readDisk(spec.pageKey, cacheKey) ?: return null
        val config = runCatching { json.decodeFromString(spec.serializer, body) }.getOrNull() ?: return dropDisk(cacheKey)
        return UiConfigWrapper(config, body, SduiWrapper.Source.Disk)
    }

    private fun shared(cacheKey: String, fetch: suspend () -> SwrPayload): Deferred<Result<SwrPayload>> =
        inFlight.computeIfAbsent(cacheKey) {
            scope.async {
                runCatching { fetch() }
                    .onSuccess { payload ->
                        memory[cacheKey] = payload
                        writeDisk(cacheKey, payload.json)
                    }
                    .also { inFlight.remove(cacheKey) }
            }
        }

    private suspend fun readDisk(pageKey: String, cacheKey: String): String? {
        val row = sduiConfigDb.sduiConfigDao().fetch(cacheKey) ?: return null
        val now = nowEpochSecond()
        if (resolveSwrCacheState(row.writtenAt, now, resolveSwrWindow(cacheConfig, pageKey)) == SwrCacheState.Expired) {
            return null
        }
        sduiConfigDb.sduiConfigDao().updateLastAccessedAt(cacheKey, now)
        return row.sduiPageDefinition
    }

    private suspend fun writeDisk(cacheKey: String, body: String) {
        val now = nowEpochSecond()
        runCatching {
            sduiConfigDb.sduiConfigDao().save(
                SduiConfigDbAdapter(
                    cacheKey = cacheKey,
                    sduiPageDefinition = body,
                    expirationDate = now + TimeUnit.DAYS.toSeconds(cacheConfig.sduiSwrHardTtlDays),
                    writtenAt = now,
                    lastAccessedAt = now,
                ),
            )
        }.onFailure { e ->
            logger.e(TAG, LoggingMetaTags.sduiV2, e) { "unable to store $cacheKey" }
        }
    }

    private suspend fun <T> dropDisk(cacheKey: String): T? {
        logger.w(TAG, LoggingMetaTags.sduiV2) { "dropping undecodable cached $cacheKey" }
        sduiConfigDb.sduiConfigDao().delete(cacheKey)
        return null
    }

    private fun nowEpochSecond(): Long = timeProvider.millis / 1000

    companion object {
        private const val TAG = "RemoteUIConfigs"
    }
}
