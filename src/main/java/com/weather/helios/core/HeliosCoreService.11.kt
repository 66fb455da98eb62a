package com.weather.helios.core

import com.weather.helios.common.PerfMonitorHeliosDeps
import com.weather.helios.config.AdFeature
import com.weather.helios.logging.LoggingMetaTags
import com.weather.helios.module.selmemex.SelmemexHeliosDeps
import com.weather.helios.module.selmemex.SelmemexService
import com.weather.helios.module.mediaTrust.MediaFilterService
import com.weather.helios.module.optable.OptableHeliosDeps
import com.weather.helios.module.transUnion.TransUnionHeliosDeps
import com.weather.helios.targeting.Lotame
import com.weather.helios.targeting.UserIdQueriers
import com.weather.util.android.ApplicationLifeCycleOwner
import com.weather.util.logging.Logger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.OkHttpClient

class HeliosCoreService : HeliosCoreServiceScope, OptableHeliosDeps, SelmemexHeliosDeps,
    TransUnionHeliosDeps, PerfMonitorHeliosDeps {

    /**
     * initSelmemex() - initialize the selmemex service or don't
     */
    suspend fun initSelmemex(): Deferred<Unit> {
        // Completed at once when Selmemex is skipped, otherwise only after initialize() returns,
        // so awaiting callers see one signal either way.
        val deferred = CompletableDeferred<Unit>()
        val selmemexConfig = getAdConfigs()?.selmemexConfig
        // Needs a config, enabled not false, and the isSelmemexEnabled feature flag.
        if (selmemexConfig == null || selmemexConfig.enabled == false || isFeatureEnabled(
                "isSelmemexEnabled"
            ).not()
        ) {
            val ads = LoggingMetaTags.ads
            // Only adapters whose debug filter accepts this tag and the ads tags receive the
            // message.
            if (logger.adapters.any { it.filter.d("HeliosCoreService", ads) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("HeliosCoreService", ads)) {
                        adapter.d(
                            "HeliosCoreService",
                            ads.distinct(),
                            "initSelmemex, Selmemex feature is disabled or config is missing"
                        )
                    }
                }
            }
            deferred.complete(Unit)
            return deferred
        }
        // Assigned before initialize() starts, so selmemexService is already non-null while
        // initialization is still running.
        selmemexService = SelmemexService(
            heliosCoreServiceScope = this,
            selmemexConfig = selmemexConfig,
            scope = scope,
            logger = logger
        )
        // Runs initialize() in scope, so this function returns before Selmemex is ready; the
        // deferred marks readiness.
        scope.launch {
            selmemexService?.initialize()
            deferred.complete(Unit)
        }
        return deferred
    }

    /**
     * initLotame() - initialize the lotame service or don't
     */
    suspend fun initLotame() {
        val config: AdFeature? = getAdConfigs()?.lotame
        // A null config or a disabled one skips Lotame without logging.
        if (config?.enabled == true) {
            lotame =
                Lotame(
                    context,
                    this,
                    scope,
                    userIdQueriers,
                    applicationLifeCycleOwner,
                    okHttpClientBuilder,
                    logger
                )

            // launchIn(this) makes the UPDATE_LOTAME collection a child of the launched job, so
            // cancelling that job stops the handler.
            setJob(scope.launch {
                getEventFlowFor("UPDATE_LOTAME").onEach(updateLotameHandler(coreService = this@HeliosCoreService))
                    .launchIn(this)
            })
        }
    }

    private var mediaFilterService: MediaFilterService? = null

    /**
     * initializes mediafilter service with relevant deps
     */
    suspend fun initMediaFilter() {
        // A missing config returns silently, while a disabled one is logged below.
        val mediaFilterConfig = getAdConfigs()?.mediaFilterConfig ?: return
        if (mediaFilterConfig.enabled && isFeatureEnabled(
                "isMediaFilterEnabled"
            )
        ) {
            // initialize() runs inside also, so the field stays null until it returns.
            mediaFilterService =
                MediaFilterService(
                    heliosCoreServiceScope = this,
                    mediaFilterConfig = mediaFilterConfig,
                    context = context,
                    logger = logger,
                    scope = scope
                ).also { it.initialize() }
        } else {
            val ads = LoggingMetaTags.ads
            if (logger.adapters.any { it.filter.d("HeliosCoreService", ads) }) {
                for (adapter in logger.adapters) {
                    if (adapter.filter.d("HeliosCoreService", ads)) {
                        adapter.d(
                            "HeliosCoreService",
                            ads.distinct(),
                            "initMediaFilter, media filter feature is disabled"
                        )
                    }
                }
            }
        }
    }

    /**
     * initModules() - initializes the module services and returns the deferreds
     * that complete when the Selmemex, UID2 and Optable services are ready.
     */
    suspend fun initModules(): List<Deferred<Unit>> {
        val deferredList = mutableListOf<Deferred<Unit>>()

        initTargetingModuleServices()

        deferredList += initSelmemex()
        deferredList += initUID2()
        deferredList += initOptable()
        // Media filter gives no deferred because this suspend call finishes setup before
        // returning.
        initMediaFilter()

        return deferredList
    }

    /**
     * Initialize the AdEngine
     */
    suspend fun initOnActivityCreate() {
        initAdEngine()
    }

    /**
     * These lateinit fields must be set before any init call, or access throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var scope: CoroutineScope
    internal lateinit var logger: Logger
    private lateinit var applicationLifeCycleOwner: ApplicationLifeCycleOwner
    var selmemexService: SelmemexService? = null
        private set
    private lateinit var userIdQueriers: UserIdQueriers
    private lateinit var okHttpClientBuilder: OkHttpClient.Builder
    var lotame: Lotame? = null
        private set
}
