/*
 * Defines a repository implementing SduiRepository that holds its collaborators and the state they
 * share: a coroutine scope on the default dispatcher, an eagerly started environment flow, a
 * concurrent map of in-flight revalidation jobs, a mutex and the cache settings. awaitOnlineOrFail
 * suspends until the network reader reports a known state, and throws NetworkOfflineException if
 * that state settles as offline after a debounce. The companion object holds cache limits and the
 * set of cache configs that bypass the disk.
 */
package com.weather.corgikit.sdui.composer.sdui

import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.sdui.composer.Composer
import com.weather.corgikit.sdui.database.SduiConfigDb
import com.weather.corgikit.serialization.Adapters
import com.weather.corgikit.services.Host
import com.weather.corgikit.staticassets.features.repository.SduiFeatureFilterRepository
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.createScope
import com.weather.util.datetime.TimeProvider
import com.weather.util.logging.Logger
import com.weather.util.logging.NonFatalLogger
import com.weather.util.net.NetworkStateReader
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.sync.Mutex

@OptIn(ExperimentalCoroutinesApi::class)
class MainSduiRepository(
    private val composer: Composer,
    private val appStateRepo: AppStateRepository,
    private val sduiConfigDb: SduiConfigDb,
    private val adapters: Adapters,
    private val host: Host,
    private val dispatcher: AppDispatchers,
    private val logger: Logger,
    private val nonFatalLogger: NonFatalLogger,
    private val sduiFeatureFilterRepository: SduiFeatureFilterRepository,
    private val pageConfigRepository: PageConfigRepository,
    private val networkStateReader: NetworkStateReader,
    private val timeProvider: TimeProvider,
    sduiCacheConfig: SduiCacheConfig
) : SduiRepository {

    private var forceSkipCache: Boolean = false

    private val scope = createScope("MainSduiRepository", dispatcher = dispatcher.default)

    /**
     * Hex form of the identity hash; an identity hash of 255 gives "ff".
     */
    private val instanceId: String = System.identityHashCode(this).toString(16)

    /**
     * ConcurrentHashMap lets several coroutines add and remove entries at the same time without an
     * outside lock.
     */
    private val inFlightRevalidations = ConcurrentHashMap<String, Deferred<*>>()

    /**
     * Reads Prod until the host.sdui deferred completes, then the real env. Eagerly starts the
     * await when the object is built, not on first read.
     */
    private val environment: StateFlow<Host.Env> = flow {
        emit(host.sdui.await().env)
    }
        .stateIn(scope, SharingStarted.Eagerly, Host.Env.Prod)

    private val mutex = Mutex()

    private val cacheConfigs = CacheConfigs(sduiCacheConfig)

    /**
     * Unknown states are dropped. transformLatest cancels a pending offline delay when a newer
     * state arrives. OffLine followed by OnLine within 5000 ms emits OnLine and returns. OffLine
     * held for the full 5000 ms emits OffLine and throws.
     */
    private suspend fun awaitOnlineOrFail(debounceMs: Long = 5000) {
        fun awaitOnlineOrFailFilter(state: NetworkStateReader.State) =
            state != NetworkStateReader.State.Unknown

        fun awaitOnlineOrFailState(debounceMs: Long): suspend FlowCollector<NetworkStateReader.State>.(NetworkStateReader.State) -> Unit = { state ->
            when (state) {
                NetworkStateReader.State.OnLine -> { // Happy path - quick return
                    emit(state)
                }

                NetworkStateReader.State.OffLine -> {
                    // Unstable return to online...
                    // We want to be resiliant to quick switches back and forth from offline/online before deciding to fail
                    delay(debounceMs)
                    emit(NetworkStateReader.State.OffLine)
                }
                // We don't care here
                NetworkStateReader.State.Unknown -> Unit
            }
        }
        // first() takes one value and then cancels the upstream collection, so the call returns or
        // throws exactly once.
        if (networkStateReader.state
                .filter(::awaitOnlineOrFailFilter)
                .transformLatest(awaitOnlineOrFailState(debounceMs))
                .first() == NetworkStateReader.State.OffLine
        ) {
            throw  NetworkOfflineException()
        }
    }

    companion object {
        private const val ID_ROOT_ERROR = "ID_ROOT_ERROR"
        private const val MEMORY_CACHE_MAX_ENTRIES = 20
        private const val MEMORY_CACHE_TTL_SECONDS = 30L
        /**
         * Turns the TTL into milliseconds: 30 * 1000 = 30000.
         */
        private const val MILLIS_PER_SECOND = 1000L
        private const val TAG = "SduiRepository"

        /**
         * SkipCache is listed next to SkipDiskCache because skipping the whole cache also skips
         * the disk.
         */
        private val DISK_SKIPPING_CACHE_CONFIGS = setOf(
            SduiRepository.CacheConfig.SkipDiskCache,
            SduiRepository.CacheConfig.SkipCache
        )
    }

}
