/*
 * Defines a closed set of static assets, each a singleton object that pairs a locally persisted
 * DataStore with a way to refresh it from a remote service. Each store is built by the `dataStore`
 * delegate from a serializer that is given a bundled raw resource and a default value, plus a
 * corruption handler that logs and substitutes a fallback. Callers read cached data through the
 * `Context.store` extension and refresh through the `StaticAssetsService.fetch` extension, which
 * the downloading assets wrap in the injected `NetworkRetrier`. Two assets are local only and
 * throw if fetched, and two need an overload with extra arguments.
 */
package com.weather.corgikit.staticassets

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import com.weather.corgikit.R
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.services.Host
import com.weather.corgikit.staticassets.features.FeatureControl
import com.weather.corgikit.staticassets.serialization.FeatureControlSerializer
import com.weather.corgikit.staticassets.serialization.KotlinxDataStoreSerializer
import com.weather.corgikit.staticassets.serialization.StaticAssetsJson
import com.weather.util.logging.Logger
import com.weather.util.net.NetworkRetrier
import com.weather.util.orDefault
import com.weather.util.stores.TextResourceSerializer
import com.weather.util.ui.ResourceProvider
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

/**
 * Represent a static asset, kept locally in a [DataStore] and downloaded through [fetch]
 */
sealed interface StaticAsset<Type> {

    /**
     * Declared as a Context extension because the `dataStore` delegate needs a Context; every
     * implementation just returns its private `_store` delegate.
     */
    val Context.store: DataStore<Type>

    companion object {
        // Shared log tag for every asset's corruption handler.
        private const val TAG = "StaticAsset"
    }

    /**
     * Global configuration asset, and the only one whose fetch turns failures into a default value
     * instead of throwing.
     */
    data object GlobalConfigAsset : StaticAsset<StaticAssetsGlobalConfig>, KoinComponent {

        val logger: Logger by inject()
        val resourceProvider: ResourceProvider by inject()
        val retrier: NetworkRetrier by inject()

        /**
         * The file name is the object's class name plus "-store", so each asset writes to its own
         * file, and renaming the object would point it at a new, empty file.
         */
        private val Context._store by dataStore(
            fileName = javaClass.name + "-store",
            serializer = KotlinxDataStoreSerializer(
                { resourceProvider.rawString(R.raw.static_asset_config) },
                StaticAssetsGlobalConfig.serializer(),
                StaticAssetsGlobalConfig(),
                logger
            ),
            corruptionHandler = ReplaceFileCorruptionHandler { _ ->
                SourcesAsset.logger.e(TAG, LoggingMetaTags.staticAssets) {
                    "Corrupted file, replacing with default"
                }.let { StaticAssetsGlobalConfig() }
            }
        )

        override val Context.store: DataStore<StaticAssetsGlobalConfig>
            get() = _store

        /**
         * Any failure (network errors, exhausted retries or bad JSON) yields a default config, so
         * this fetch does not throw except on cancellation, unlike the other assets.
         */
        override suspend fun StaticAssetsService.fetch(): StaticAssetsGlobalConfig =
            runCatching {
                // Decoding happens inside `runCatching`, so a malformed body falls back to
                // `StaticAssetsGlobalConfig()` just like a network failure does.
                StaticAssetsJson.decodeFromString(
                    StaticAssetsGlobalConfig.serializer(),
                    retrier.withRetry { this@fetch.fetchGlobalConfig() }.string()
                )
            }.onFailure { if (it is CancellationException) throw it }.orDefault(StaticAssetsGlobalConfig())
    }

    /**
     * Sources asset, whose download path depends on the host configuration.
     */
    data object SourcesAsset : StaticAsset<FeatureControl>, KoinComponent {
        val logger: Logger by inject()
        val resourceProvider: ResourceProvider by inject()
        val host: Host by inject()
        val retrier: NetworkRetrier by inject()

        private val Context._store by dataStore(
            fileName = javaClass.name + "-store",
            serializer =
            KotlinxDataStoreSerializer(
                { resourceProvider.rawString(R.raw.static_asset_sources) },
                FeatureControlSerializer,
                FeatureControl(),
                logger
            ),
            corruptionHandler = ReplaceFileCorruptionHandler { _ ->
                logger.e(TAG, LoggingMetaTags.staticAssets) {
                    "Corrupted file, replacing with default"
                }.let { FeatureControl() }
            }
        )

        override val Context.store: DataStore<FeatureControl>
            get() = _store

        /**
         * Errors from the retrier, the `await` or `decodeFeatureControl` all propagate to the
         * caller. The fetch suspends until `host.staticAssets` completes, and only then does it
         * send the request with that value's `initialPath`.
         */
        @Throws(IOException::class)
        override suspend fun StaticAssetsService.fetch(): FeatureControl =
            retrier.withRetry { this@fetch.fetchSources(host.staticAssets.await().initialPath) }.decodeFeatureControl()
    }

    /**
     * Local-only feature asset: it has a store seeded by the features resource but no download of
     * its own.
     */
    data object FeaturesAsset : StaticAsset<FeatureControl>, KoinComponent {

        val logger: Logger by inject()
        val resourceProvider: ResourceProvider by inject()

        private val Context._store by dataStore(
            fileName = javaClass.name + "-store",
            serializer =
            KotlinxDataStoreSerializer(
                { resourceProvider.rawString(R.raw.static_asset_features) },
                FeatureControlSerializer,
                FeatureControl(),
                logger
            ),
            corruptionHandler = ReplaceFileCorruptionHandler { _ ->
                SourcesAsset.logger.e(TAG, LoggingMetaTags.staticAssets) {
                    "Corrupted file, replacing with default"
                }.let { FeatureControl() }
            }
        )

        override val Context.store: DataStore<FeatureControl>
            get() = _store

        /**
         * Fails unconditionally, so any refresh loop that treats all assets uniformly must skip
         * this object.
         */
        override suspend fun StaticAssetsService.fetch(): FeatureControl =
            throw UnsupportedOperationException("This must not be called for this asset")
    }

    /**
     * Second local-only feature asset, stored in its own file and backed by the non-blocking
     * features resource.
     */
    data object NonBlockingAsset : StaticAsset<FeatureControl>, KoinComponent {

        val logger: Logger by inject()
        val resourceProvider: ResourceProvider by inject()

        private val Context._store by dataStore(
            fileName = javaClass.name + "-store",
            serializer =
            KotlinxDataStoreSerializer(
                { resourceProvider.rawString(R.raw.static_asset_non_blocking_features) },
                FeatureControlSerializer,
                FeatureControl(),
                logger
            ),
            corruptionHandler = ReplaceFileCorruptionHandler { _ ->
                SourcesAsset.logger.e(TAG, LoggingMetaTags.staticAssets) {
                    "Corrupted file, replacing with default"
                }.let { FeatureControl() }
            }
        )

        override val Context.store: DataStore<FeatureControl>
            get() = _store

        /**
         * Fails unconditionally, exactly like `FeaturesAsset.fetch`.
         */
        override suspend fun StaticAssetsService.fetch(): FeatureControl =
            throw UnsupportedOperationException("This must not be called for this asset")
    }

    /**
     * Translations stored as a flat string-to-string map. The serializer's default is an empty
     * map.
     */
    data object TranslationsAsset : StaticAsset<Map<String, String>>, KoinComponent {
        val logger: Logger by inject()
        val resourceProvider: ResourceProvider by inject()
        val retrier: NetworkRetrier by inject()

        /**
         * Corruption yields an empty map, not the bundled default translations.
         */
        private val Context._store by dataStore(
            fileName = javaClass.name + "-store",
            serializer = KotlinxDataStoreSerializer(
                { resourceProvider.rawString(R.raw.default_translations) },
                MapSerializer(String.serializer(), String.serializer()),
                emptyMap(),
                logger
            ),
            corruptionHandler = ReplaceFileCorruptionHandler { _ ->
                SourcesAsset.logger.e(TAG, LoggingMetaTags.staticAssets) {
                    "Corrupted file, replacing with default"
                }.let { emptyMap<String, String>() }
            }
        )

        override val Context.store: DataStore<Map<String, String>>
            get() = _store

        /**
         * The interface fetch has no language or namespace to request, so it always throws a plain
         * Exception.
         */
        override suspend fun StaticAssetsService.fetch(): Map<String, String> {
            throw Exception("You must call fetch(namespace,language) to get translations.")
        }

        /**
         * The namespace is sent as the path's last segment. The retrier's result is returned as is, with no
         * decoding or empty check here.
         */
        suspend fun TranslationsService.fetch(
            supportedLanguage: String,
            namespace: String
        ): Map<String, String> {
            return retrier.withRetry {
                this@fetch.fetchTranslations(
                    supportedLanguage = supportedLanguage,
                    namespace = namespace
                )
            }
        }
    }

    /**
     * Splash screen configuration. Unlike `GlobalConfigAsset`, both network and decoding failures
     * here reach the caller.
     */
    data object SplashScreenConfigAsset : StaticAsset<SplashScreenConfig>, KoinComponent {
        val logger: Logger by inject()
        val resourceProvider: ResourceProvider by inject()
        val retrier: NetworkRetrier by inject()

        private val Context._store by dataStore(
            fileName = javaClass.name + "-store",
            serializer = KotlinxDataStoreSerializer(
                { resourceProvider.rawString(R.raw.static_asset_splashscreen_config) },
                SplashScreenConfig.serializer(),
                SplashScreenConfig(),
                logger
            ),
            corruptionHandler = ReplaceFileCorruptionHandler { _ ->
                SourcesAsset.logger.e(TAG, LoggingMetaTags.staticAssets) {
                    "Corrupted file, replacing with default"
                }.let { SplashScreenConfig() }
            }
        )

        override val Context.store: DataStore<SplashScreenConfig>
            get() = _store

        /**
         * The response body is read fully as a string and then decoded with the shared
         * `StaticAssetsJson` configuration.
         */
        override suspend fun StaticAssetsService.fetch(): SplashScreenConfig =
            StaticAssetsJson.decodeFromString(
                SplashScreenConfig.serializer(),
                retrier.withRetry { this@fetch.fetchSplashScreenConfig() }.string()
            )
    }

    /**
     * Splash animation kept as raw text rather than as a decoded model.
     */
    data object DefaultSplashScreenAnimationAsset : StaticAsset<String>, KoinComponent {
        val logger: Logger by inject()
        val retrier: NetworkRetrier by inject()

        /**
         * `TextResourceSerializer` takes the raw resource id directly, whereas the other assets
         * pass a lambda that reads the resource.
         */
        private val Context._store by dataStore(
            fileName = javaClass.name + "-store",
            serializer = TextResourceSerializer(
                defaultRes = R.raw.static_asset_default_splashscreen_animation,
                logger = logger
            ),
            // Falls back to the bundled animation, or an empty one if it can't be read
            corruptionHandler = ReplaceFileCorruptionHandler { _ ->
                SourcesAsset.logger.e(TAG, LoggingMetaTags.staticAssets) {
                    "Corrupted file, replacing with default"
                }
                try {
                    // Resolves `ResourceProvider` from the global Koin context only at the moment
                    // corruption is detected, not through this object's injected properties.
                    GlobalContext.get()
                        .get<ResourceProvider>().rawString(R.raw.static_asset_default_splashscreen_animation)
                } catch (e: Exception) {
                    // Logs through `Logger.logcat` rather than an injected logger.
                    Logger.logcat.e(
                        "DefaultSplashScreenAnimationAsset",
                        LoggingMetaTags.staticAssets,
                        e
                    ) { "Unable to replace corrupted file" }
                    // Yielding null and then calling `orEmpty()` guarantees the handler still
                    // returns a String, namely "", when the bundled resource cannot be read.
                    null
                }.orEmpty()
            }
        )

        override val Context.store: DataStore<String>
            get() = _store

        /**
         * The name-less interface fetch cannot choose an animation, so it always throws.
         */
        override suspend fun StaticAssetsService.fetch(): String {
            throw Exception("You must call fetch(path) to get the splashscreen animation.")
        }

        /**
         * Downloads the animation named `name` through the retrier. A blank body, such as "" or "
         * ", raises an IllegalStateException through `error`, so a blank animation is never
         * returned.
         */
        suspend fun StaticAssetsService.fetch(name: String): String {
            val animation = retrier.withRetry { this@fetch.fetchSplashAnimation(name) }.string()
            return animation.takeIf { it.isNotBlank() }
                ?: error("empty splash animation for $name")
        }
    }

    /**
     * Implementations may throw IOException. `GlobalConfigAsset` instead returns a default on any
     * non-cancellation failure, and `FeaturesAsset`, `NonBlockingAsset`, `TranslationsAsset` and
     * `DefaultSplashScreenAnimationAsset` always throw from this method.
     */
    @Throws(IOException::class)
    suspend fun StaticAssetsService.fetch(): Type
}
