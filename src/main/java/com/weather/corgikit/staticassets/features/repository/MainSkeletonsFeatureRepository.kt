/*
 * Turns the skeletons feature configuration into one map from page keys to absolute animation
 * URLs, then resolves a page key to a stored skeleton animation. The config flow rebuilds the map
 * each time the feature config changes, merging portrait and landscape entries. It is shared
 * lazily with a replay of one, so later readers get the latest map. getSkeleton maps the key
 * through the page config repository and tries the orientation-specific entry first. It then falls
 * back to the plain entry, reading animation content from the DAO.
 */
package com.weather.corgikit.staticassets.features.repository

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.composer.sdui.PageConfigRepository
import com.weather.corgikit.sdui.database.SduiSkeletonsDao
import com.weather.corgikit.services.Host
import com.weather.corgikit.staticassets.features.FeaturesRepository
import com.weather.corgikit.staticassets.features.SkeletonsFeature
import com.weather.corgikit.staticassets.features.repository.SkeletonsFeatureRepository.SkeletonAnimation
import com.weather.util.coroutines.DeferredValueWithDefault
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn

internal class MainSkeletonsFeatureRepository(
    val dao: SduiSkeletonsDao,
    val logger: Logger,
    val pageConfigRepo: PageConfigRepository,
    val appStateRepo: AppStateRepository,
    scope: CoroutineScope,
    featuresRepository: FeaturesRepository,
    host: DeferredValueWithDefault<Host.HostData>,
) : SkeletonsFeatureRepository {

    companion object {
        private const val TAG = "SkeletonsFeatureRepository"

        /**
         * Appended to landscape keys so both orientations fit in one map without clashing.
         */
        private const val LANDSCAPE_POSTFIX = "_landscape"

        /**
         * Only URLs ending in one of these suffixes pass the filter in config.
         */
        internal val SUPPORTED_FORMATS = setOf(
            ".json",
        )
    }

    override val config = featuresRepository.featureFlow<SkeletonsFeature, SkeletonsFeature.Config>()
        .distinctUntilChanged()
        .map { featureConfig ->

            if (!featureConfig.isEnabled) {
                // A disabled feature yields the default config, with no URL mapping built.
                SkeletonsFeatureConfig()

            } else {

                // The fold adds maps left to right, so on a duplicate key a later config in the
                // list overrides an earlier one.
                val arr = featureConfig.allConfigs

                // The trailing slash is dropped so pathToUrl joins base and path with exactly one
                // slash.
                var url = host.await().url
                if (url.endsWith("/")) url = url.dropLast(1)

                // landscape skeletons share the portrait keys, suffixed with the landscape postfix
                val urls = arr.map {
                    val tmp = it.portrait + it.landscape.mapKeys { "${it.key}$LANDSCAPE_POSTFIX" }
                    tmp
                }.fold(
                    emptyMap<String, String>()
                ) { acc, map ->
                    acc + map
                }.mapValues { (_, v) -> pathToUrl(v, url) }.filter { (_, v) -> SUPPORTED_FORMATS.any { v.endsWith(it) } }

                SkeletonsFeatureConfig(skeletons = urls)
            }

        }.onEach { logger.d(TAG, LoggingMetaTags.features, { "feature config $it" }) }.shareIn(scope, SharingStarted.Lazily, 1)

    /**
     * Unlike config, this flow is not shared, so each collector subscribes to the feature flow
     * anew.
     */
    override val isEnabled = featuresRepository.featureFlow<SkeletonsFeature, SkeletonsFeature.Config>()
        .distinctUntilChanged()
        .map { it.isEnabled }

    private suspend fun getPostfix():String {
        // Suspends until the app state is activated, so orientation is known before choosing the
        // key.
        val appState = appStateRepo.awaitActivation()

        return if (appState.screenOrientation == AppState.ScreenOrientation.Landscape) {
            LANDSCAPE_POSTFIX
        } else {
            ""
        }
    }

    internal fun pathToUrl(path: String, staticAssetsUrl: String): String {
        return if (path.startsWith("http://") || path.startsWith("https://")) {
            path
        } else {
            if (path.startsWith("/")) staticAssetsUrl + path
            else "$staticAssetsUrl/$path"
        }
    }

    override suspend fun getSkeleton(key: String): SkeletonAnimation {

        // first() suspends until the feature flow emits its current value.
        if (!isEnabled.first()) return SkeletonAnimation.Null
        val original = key

        val redirect = pageConfigRepo.calculatePage(key)

        logger.d(TAG, LoggingMetaTags.features, { "requesting skeleton for original key= $original, redirect=$redirect" })

        // A null configuration is logged and ends the lookup with SkeletonAnimation.Null.
        val config = this.config.firstOrNull().let {
            if (it == null) logger.d(TAG, LoggingMetaTags.features, { "no configuration found" })
            else logger.d(TAG, LoggingMetaTags.features, { "configuration $it" })

            it ?: return SkeletonAnimation.Null
        }

        // Example: redirect "home" in landscape looks up "home_landscape"; in portrait the postfix
        // is empty, so this is the same key as the fallback.
        val url = config.skeletons[redirect + getPostfix()]
        if (url != null) {
            val animation = dao.getAnimation(url)
            if (animation != null) {
                return SkeletonAnimation.AnimationJson(animation)
            }
        }

        // Reached when the oriented entry or its DAO row is missing; in portrait this repeats the
        // same lookup.
        val regularUrl = config.skeletons[redirect] ?: return SkeletonAnimation.Null
        val animation = dao.getAnimation(regularUrl) ?: return SkeletonAnimation.Null

        return SkeletonAnimation.AnimationJson(animation)
    }

}
