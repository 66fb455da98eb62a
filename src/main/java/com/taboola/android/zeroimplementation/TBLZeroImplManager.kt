package com.taboola.android.zeroimplementation

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.taboola.android.TBLClassicPage
import com.taboola.android.global_components.TBLOnReadyListener
import com.taboola.android.global_components.configuration.TBLConfigManager
import com.taboola.android.global_components.network.TBLNetworkManager
import com.taboola.android.utils.TBLLogger
import com.taboola.android.zeroimplementation.exploremore.TBLExploreMoreZeroImplFeature
import com.taboola.android.zeroimplementation.interstitial.TBLInterstitialZeroImplFeature
import com.taboola.android.zeroimplementation.tracking.TBLLifecycleObservers
import org.json.JSONObject

/**
 * Top-level Zero Implementation manager.
 *
 * Reads the [ZERO_IMPL_FEATURES_KEY] object from the SDK configuration (or from the analyzer
 * override, which takes precedence) and creates the Explore More and interstitial features from it.
 *
 * **Init-sync**: when enabled, waits for the SDK configuration to be ready before creating
 * features; otherwise features are created right away from the cached configuration.
 *
 * **Config → features** runs in a shared `createFeaturesFromConfig` so first-load and cached
 * paths stay consistent while branching is only by sync call.
 *
 * #### `interstitial` and empty `triggers`
 *
 * When `interstitial` is absent, the interstitial feature is skipped. When its parsed
 * [TBLZeroImplFeatureConfig.triggers] list is empty, [createFeatures] will **not** construct
 * an interstitial feature (nothing to subscribe to).
 *
 * #### `exploreMore`
 *
 * `exploreMore` is optional at the top level of [ZERO_IMPL_FEATURES_KEY]; when missing, no
 * Explore More feature is registered.
 */
class TBLZeroImplManager(
    private val configManager: TBLConfigManager,
    private val networkManager: TBLNetworkManager,
    private val lifecycleObservers: TBLLifecycleObservers,
    private val classicPageFactory: ClassicPageFactory
) {

    /**
     * One parser instance serves both features for the life of the manager.
     */
    private val configParser = TBLZeroImplConfigParser(networkManager)

    private val mainHandler = Handler(Looper.getMainLooper())

    fun interface ClassicPageFactory {
        fun createPage(pageUrl: String, pageType: String): TBLClassicPage
    }

    init {
        if (configManager.shouldWaitForConfiguration()) {
            TBLLogger.d(TAG, "[ZeroImpl] init-sync enabled, waiting for configuration")
            waitForConfigReady()
        } else {
            TBLLogger.d(TAG, "[ZeroImpl] init-sync disabled, reading cached config")
            createFeaturesFromConfig(shouldWaitForConfig = false)
        }
    }

    /**
     * Created features are not stored here. The Explore More feature keeps itself reachable by
     * subscribing to the activity tracker in its own init.
     */
    private fun createFeatures(featuresRoot: JSONObject) {
        configParser.parseFromFeaturesRoot(featuresRoot, EXPLORE_MORE_KEY)?.let { config ->
            TBLExploreMoreZeroImplFeature(
                config = config,
                networkManager = networkManager,
                classicPageFactory = classicPageFactory,
                lifecycleObservers = lifecycleObservers
            )
        }

        configParser.parseFromFeaturesRoot(featuresRoot, INTERSTITIAL_KEY, triggersRequired = true)
            ?.let { config ->
                if (config.triggers.isEmpty()) {
                    TBLLogger.d(TAG, "[ZeroImpl] interstitial: no triggers configured, skipping")
                    // This non-local return leaves createFeatures itself. It is harmless only
                    // because interstitial is the last feature built; anything added below would
                    // be skipped too.
                    return
                }
                TBLInterstitialZeroImplFeature(
                    config = config,
                    networkManager = networkManager,
                    classicPageFactory = classicPageFactory,
                    lifecycleObservers = lifecycleObservers
                )
            }
    }

    private fun createFeaturesFromConfig(shouldWaitForConfig: Boolean) {
        getZeroImplObjectFromProperConfig(shouldWaitForConfig)?.let { createFeatures(it) }
        // The toast depends only on the override flag, so it shows even when no zeroImplFeatures
        // object was found.
        if (configManager.isZeroImplConfigFromAnalyzer) {
            showAnalyzerToast()
        }
    }

    private fun showAnalyzerToast() {
        // Toast needs a looper thread, so it is posted to the main looper regardless of the
        // calling thread.
        mainHandler.post {
            Toast.makeText(lifecycleObservers.application, ANALYZER_OVERRIDE_TOAST, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Waits for the SDK config to be delivered, then creates features on the main thread.
     * If loading fails, features are only created when an analyzer override is present.
     */
    private fun waitForConfigReady() {
        val listener = object : TBLOnReadyListener {
            override fun onReady() {
                // Unsubscribing first makes this listener one-shot, so features are never created
                // twice from repeated config deliveries.
                configManager.unsubscribeFromConfigurationChanges(this)
                // Posting keeps feature creation on the main looper whichever thread delivers the
                // callback.
                mainHandler.post { createFeaturesFromConfig(shouldWaitForConfig = true) }
            }

            override fun onError(error: String?) {
                configManager.unsubscribeFromConfigurationChanges(this)
                TBLLogger.w(TAG, "[ZeroImpl] init-sync failed: ${error?.takeIf { it.isNotBlank() } ?: "Configuration failed to load"}")
                // With no analyzer override there is nothing to build from, so a failed load
                // creates no features. The false flag is irrelevant here because the override is
                // returned first.
                if (configManager.analyzerZeroImplOverride != null) {
                    mainHandler.post { createFeaturesFromConfig(shouldWaitForConfig = false) }
                }
            }
        }
        configManager.subscribeToConfigurationChanges(listener)
    }

    /**
     * The analyzer override always wins over both live and cached config. Returns null when the
     * chosen config is missing or has no zeroImplFeatures object.
     */
    fun getZeroImplObjectFromProperConfig(shouldWaitForConfig: Boolean): JSONObject? {
        configManager.analyzerZeroImplOverride?.let {
            TBLLogger.d(TAG, "[ZeroImpl] config received from analyzer app")
            return it
        }

        // Waiting reads the freshly loaded configuration; otherwise the shared-preferences copy
        // from an earlier run is used.
        return if (shouldWaitForConfig) {
            configManager.getConfiguration()
        } else {
            configManager.getConfigFromSharedPref()
        }?.optJSONObject(ZERO_IMPL_FEATURES_KEY)
    }

    private companion object {
        val TAG: String = TBLZeroImplManager::class.java.simpleName
        internal const val ZERO_IMPL_FEATURES_KEY = "zeroImplFeatures"
        const val EXPLORE_MORE_KEY = "exploreMore"
        const val INTERSTITIAL_KEY = "interstitial"
        const val ANALYZER_OVERRIDE_TOAST = "SDK Config is overridden by the Monitor app"
    }
}
