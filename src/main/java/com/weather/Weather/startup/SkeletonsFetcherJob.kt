/*
 * Keeps stored SDUI skeletons in step with the skeletons config. run launches a coroutine in the
 * injected scope and returns at once, and that coroutine handles each config emission. Each
 * emission deletes stored skeletons whose URL the config no longer lists, then fetches each listed
 * URL concurrently and stores it through the skeletons DAO.
 */
package com.weather.Weather.startup

import com.weather.Weather.logging.LoggingMetaTags
import com.weather.corgikit.di.KoinNamed
import com.weather.corgikit.sdui.database.SduiConfigDb
import com.weather.corgikit.sdui.database.SduiSkeletonsDbAdapter
import com.weather.corgikit.staticassets.StaticAssetsService
import com.weather.corgikit.staticassets.features.repository.SkeletonsFeatureRepository
import com.weather.util.coroutines.DeferredValue
import com.weather.util.logging.Logger
import com.weather.util.net.FeatureFlagProvider
import com.weather.util.net.NetworkRetrier
import com.weather.util.net.NetworkStateReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Suppress("UnusedPrivateProperty")
class SkeletonsFetcherJob(override val logger: Logger) : StartupJob(), KoinComponent {

    private val skeletonsFeatureRepository: SkeletonsFeatureRepository by inject()
    private val staticAssetsServiceProvider: DeferredValue<StaticAssetsService> by inject(
        KoinNamed.Deferred.staticAssetsService
    )
    private val sduiConfigDb: SduiConfigDb by inject()
    private val scope: CoroutineScope by inject()
    private val retrier: NetworkRetrier by inject()
    private val networkStateReader: NetworkStateReader by inject()
    private val featureFlagProvider: FeatureFlagProvider by inject()

    override suspend fun run() {
        scope.launch {
            skeletonsFeatureRepository.config.collect { config ->
                logger.d(TAG, LoggingMetaTags.startup) { "config=$config" }
                // Suspends until the deferred service is provided, on every emission.
                val service = staticAssetsServiceProvider.await()
                val skeletonDao = sduiConfigDb.sduiSkeletonsDao()
                // Several keys may map to one URL, so the loop below takes distinct values.
                val skeletonsUrlSet = config.skeletons.values

                // delete any skeletons that are no longer referenced in the skeletons config
                val skeletonToDelete = skeletonDao.getAllSourceUrls()
                    .minus(skeletonsUrlSet.toSet())
                // Stored URLs {a, b, c} and config URLs {b, c, d} delete {a}, and the loop adds d.
                skeletonDao.delete(skeletonToDelete)

                for (skeletonUrl in skeletonsUrlSet.distinct()) {
                    // Runs in the collecting coroutine's scope, so fetches run in parallel and
                    // collection continues without waiting for them.
                    launch {
                        try {
                            // Waits for the online state only when this flag is on, and otherwise
                            // relies on the retrier alone.
                            if (featureFlagProvider.isDnsReadinessFixEnabled()) {
                                networkStateReader.awaitOnlineState()
                            }
                            val skeletonString = retrier.withRetry {
                                service.getSkeleton(skeletonUrl)
                            }
                            skeletonDao.insert(SduiSkeletonsDbAdapter(skeletonUrl, skeletonString))
                        } catch (e: Exception) {
                            logger.e(TAG, LoggingMetaTags.startup, e) {
                                "Exception happened while trying to get animation skeleton"
                            }
                        }
                    }
                }
            }
        }
    }

    @Suppress("UndocumentedPublicClass")
    companion object {
        private const val TAG = "SkeletonsFetcherJob"
    }
}
