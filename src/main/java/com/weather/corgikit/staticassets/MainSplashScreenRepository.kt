/*
 * Exposes two splash-screen values read from persisted stores, and refreshes those stores from a
 * remote service at most once per instance. Each flow takes only the first stored value and is
 * shared lazily with one replayed item. A refresh write therefore reaches these flows only if it
 * lands before their first collector starts them. The refresh fetches and stores the config first,
 * and fetches the flavor's animation only after that succeeds.
 */
package com.weather.corgikit.staticassets

import android.content.Context
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.DeferredValue
import com.weather.util.coroutines.cancelingJob
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkStateReader
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

/**
 * Responsible for refreshing the static splash-screen assets and persisting the values in DataStore.
 *
 * Defines 2 shared flows:
 * - splashScreenAnimation: animation json string
 * - splashScreenConfigAnimation: either default or samsung animation from the splash screen config
 *
 * @param service static assets service
 * @param context appContext
 * @param dispatcher dispatchers to create scope
 * @param networkStateReader network state
 * @param flavor "samsungAnimation", "defaultAnimation" or others default to "defaultAnimation"
 * @param logger logger
 */
class MainSplashScreenRepository(
    private val service: DeferredValue<StaticAssetsService>,
    private val context: Context,
    dispatcher: AppDispatchers,
    private val networkStateReader: NetworkStateReader,
    private val flavor: String,
    private val logger: Logger = Logger.logcat
) : SplashScreenRepository {

    override val splashScreenAnimation: SharedFlow<String>
    private var job: Job by cancelingJob()
    private val scope = createScope("MainSplashScreenRepository", dispatcher = dispatcher.default)
    /**
     * Guards refresh so only its first call launches work. It is never reset, so a failed refresh
     * is not retried by this instance.
     */
    private val refreshStarted = AtomicBoolean(false)

    override val splashScreenConfigAnimation: SharedFlow<SplashScreenConfig.Animation>
    init {
        StaticAsset.DefaultSplashScreenAnimationAsset.logger.d(TAG, LoggingMetaTags.startup, message = { "Start loading DefaultSplashScreenAnimationAsset" })

        // take(1) ends the upstream after the store's first value. Replay of 1 keeps that value
        // for later subscribers. Lazily means the store is not read until something collects this
        // flow.
        splashScreenAnimation = with(StaticAsset.DefaultSplashScreenAnimationAsset) { context.store }.data
            .take(1)
            .shareIn(scope, SharingStarted.Lazily, 1)

        StaticAsset.SplashScreenConfigAsset.logger.d(TAG, LoggingMetaTags.startup, message = { "Start loading SplashScreenConfigAsset" })
        // The stored config holds both animations. The map keeps only the one matching flavor, so
        // subscribers receive a single Animation.
        splashScreenConfigAnimation = with(StaticAsset.SplashScreenConfigAsset) { context.store }.data
            .take(1)
            .map { splashScreenConfig ->
                when (flavor) {
                    DEFAULT_ANIMATION -> splashScreenConfig.defaultAnimation
                    SAMSUNG_ANIMATION -> splashScreenConfig.samsungAnimation
                    else -> {
                        // Any flavor other than the two known names, for example "other", logs
                        // this message and gets the default animation.
                        StaticAsset.SplashScreenConfigAsset.logger.d(
                            TAG,
                            LoggingMetaTags.startup,
                            message = { "Unknown splashScreen type: $flavor. Falling back to $DEFAULT_ANIMATION." }
                        )
                        splashScreenConfig.defaultAnimation
                    }
                }
            }
            .shareIn(scope, SharingStarted.Lazily, 1)
    }

    /**
     * Refresh the static assets. Only the first call starts a refresh.
     */
    override fun refresh() {
        // compareAndSet switches false to true atomically. A second or concurrent call sees true
        // and returns without launching another job.
        if (!refreshStarted.compareAndSet(false, true)) return // refresh already started
        // Try to fetch the splash screen config
        job = scope.launch {
            try {
                // The config fetch and store come first. An exception here skips the animation
                // fetch and is handled by the outer catch below.
                val fetchedSplashScreenConfigAsset = networkStateReader.letOnline {
                    with(StaticAsset.SplashScreenConfigAsset) { service.await().fetch() }
                }

                StaticAsset.SplashScreenConfigAsset.logger.d(TAG, LoggingMetaTags.startup, message = { "new SplashScreenConfigAsset value=$fetchedSplashScreenConfigAsset" })
                // The store is overwritten with the fetched config only after the fetch returned
                // without throwing.
                with(StaticAsset.SplashScreenConfigAsset) { context.store }.updateData { fetchedSplashScreenConfigAsset }

                // Try to fetch the splash screen animation
                try {
                    // Only "samsungAnimation" selects the Samsung file. Every other flavor,
                    // including unknown ones, uses the default file, which matches the fallback in
                    // the config mapping.
                    val fileName = if (flavor == SAMSUNG_ANIMATION) SAMSUNG_ANIMATION_JSON else DEFAULT_ANIMATION_JSON
                    val fetchedDefaultSplashScreenAnimation = networkStateReader.letOnline {
                        with(StaticAsset.DefaultSplashScreenAnimationAsset) { service.await().fetch(fileName) }
                    }
                    StaticAsset.DefaultSplashScreenAnimationAsset.logger.d(TAG, LoggingMetaTags.startup, message = { "new DefaultSplashScreenAnimationAsset value=$fetchedDefaultSplashScreenAnimation" })
                    with(StaticAsset.DefaultSplashScreenAnimationAsset) { context.store }.updateData { fetchedDefaultSplashScreenAnimation }
                    logger.d(TAG, LoggingMetaTags.startup, { "Successfully fetch splash configuration" })
                } catch (e: Exception) {
                    // Animation failures are caught separately, so the config stored above stays
                    // in place even when this step fails.
                    logger.e(TAG, LoggingMetaTags.startup, e, { "failed to fetch DefaultSplashScreenAnimationAsset" })
                }
            } catch (e: Exception) {
                logger.e(TAG, LoggingMetaTags.startup, e, { "failed to fetch SplashScreenConfigAsset" })
            }
        }
    }

    /**
     * SAMSUNG_ANIMATION and DEFAULT_ANIMATION are the flavor values the code compares against. The
     * two JSON names are file names passed to the service's fetch.
     */
    companion object {
        private const val DEFAULT_ANIMATION_JSON = "default-splash-screen.json"
        private const val SAMSUNG_ANIMATION_JSON = "samsung-splash-screen.json"
        private const val SAMSUNG_ANIMATION = "samsungAnimation"
        private const val DEFAULT_ANIMATION = "defaultAnimation"
        private const val TAG = "SplashScreenLoader"
    }
}
