/*
 * Sets up a classic Taboola unit for Explore More placements, passing its dependencies to
 * TBLClassicUnit along with a false flag and the lowercased custom segment. At construction it
 * tags the unit with the isExploreMore=true extra property and warns when no segment is given.
 * Overrides add Kusto reports for load success and failure, accept placement names that contain a
 * configured alias, and capitalize page types. didLoad, didShow and the back-button flag together
 * let the back-press offer succeed only once.
 */
package com.taboola.android

import android.content.Context
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.taboola.android.global_components.advertisingid.TBLAdvertisingIdInfo
import com.taboola.android.global_components.configuration.TBLConfigManager
import com.taboola.android.global_components.devicesignals.TBLDeviceSignalCollector
import com.taboola.android.global_components.eventsmanager.TBLEventsManager
import com.taboola.android.global_components.monitor.TBLMonitorHelper
import com.taboola.android.global_components.network.TBLNetworkManager
import com.taboola.android.global_components.network.requests.kusto.TBLExploreMoreMobileKustoReport
import com.taboola.android.global_components.session.TBLSessionHolder
import com.taboola.android.listeners.TBLExploreMoreClassicListener
import com.taboola.android.plugins.TBLExternalPluginLoader
import com.taboola.android.tblweb.TBLMobileLoaderJsManager
import com.taboola.android.tblweb.TBLWebViewPreloader

/**
 * Key, feature and fallback used to read the placement alias from the config manager.
 */
private const val PLACEMENT_ALIAS_CONFIG_KEY = "placementAlias"
private const val EXPLORE_MORE_CONFIG_FEATURE_KEY = "exploreMore"
private const val EXPLORE_MORE_ALIAS_FALLBACK = "explore more"
private const val IS_EXPLORE_MORE = "isExploreMore"
const val CUSTOM_SEGMENT_KEY = "cseg"

@Instrumented
class TBLClassicExploreMoreUnit(
    context: Context,
    tblClassicFetchManager: TBLClassicFetchManager,
    tblExploreMoreClassicListener: TBLExploreMoreClassicListener?,
    tblNetworkManager: TBLNetworkManager,
    tblConfigManager: TBLConfigManager,
    tblPublisherInfo: TBLPublisherInfo,
    tblAdvertisingIdInfo: TBLAdvertisingIdInfo,
    tblMonitorHelper: TBLMonitorHelper,
    sessionHolder: TBLSessionHolder,
    tblWebViewPreloader: TBLWebViewPreloader,
    tblExternalPluginLoader: TBLExternalPluginLoader,
    customSegment: String? = null,
    tblEventsManager: TBLEventsManager,
    mobileLoaderJsManager: TBLMobileLoaderJsManager,
    tblDeviceSignalCollector: TBLDeviceSignalCollector?
) : TBLClassicUnit(
    context,
    tblClassicFetchManager,
    tblExploreMoreClassicListener,
    tblNetworkManager,
    tblConfigManager,
    tblPublisherInfo,
    tblAdvertisingIdInfo,
    tblMonitorHelper,
    sessionHolder,
    tblWebViewPreloader,
    false,
    tblExternalPluginLoader,
    customSegment?.lowercase(),
    tblEventsManager,
    mobileLoaderJsManager,
    tblDeviceSignalCollector,
) {
    companion object {
        private const val TAG = "TBLClassicExploreMoreUnit"
    }

    var didLoad = false
    var didShow = false
    private var isExploreMoreTriggeredByBackButton = false
    /**
     * Read from config on the first isOwnPlacement call and cached after that; "explore more" is
     * used when the config has no value.
     */
    private val placementAlias by lazy {
        tblConfigManager.getConfigValue(PLACEMENT_ALIAS_CONFIG_KEY, EXPLORE_MORE_CONFIG_FEATURE_KEY, EXPLORE_MORE_ALIAS_FALLBACK)
    }

    init {
        setUnitExtraProperties(object : HashMap<String, String>() {
            init {
                put(IS_EXPLORE_MORE, "true")
            }
        })
        // Checks the raw argument, so an empty or whitespace-only segment also triggers the
        // warning.
        if (customSegment.isNullOrBlank()) {
            LogInstrumentation.w(TAG, "A custom segment was not provided for the Explore More unit")
        }
    }

    private fun sendLoadAdSuccessEventToKusto() {
        val performance = TBLExploreMoreMobileKustoReport("didLoad")
        mTBLNetworkManager.kustoHandler.sendEventToKusto(performance, null)
    }

    override fun dispatchLoadSuccessful() {
        // The check runs before super, so the success event is sent only when
        // mHasDispatchedLoadEvent is still false at the time of the call; didLoad is set on every
        // call.
        if (!mHasDispatchedLoadEvent) {
            sendLoadAdSuccessEventToKusto()
        }
        didLoad = true
        super.dispatchLoadSuccessful()
    }

    fun getTblExploreMoreClassicListener(): TBLExploreMoreClassicListener? =
        tblClassicListener as? TBLExploreMoreClassicListener

    override fun isOwnPlacement(placementName: String?): Boolean {
        // Matches if the base class accepts the name or the name contains the alias ignoring case;
        // for example, "Explore More Feed" matches the fallback alias, while a null name fails the
        // alias test.
        return super.isOwnPlacement(placementName) ||
            placementName?.contains(placementAlias, ignoreCase = true) == true
    }

    override fun sendLoadAdFailEventToKusto(loadAdFailReason: String?) {
        val performance = TBLExploreMoreMobileKustoReport("loadDidFail", loadAdFailReason)
        mTBLNetworkManager.kustoHandler.sendEventToKusto(performance, null)
    }

    override fun setPageType(pageType: String): TBLClassicUnit {
        // Only the first character is uppercased: "article" becomes "Article" and "ARTICLE" is
        // unchanged.
        val formattedPageType = pageType.replaceFirstChar { char -> char.uppercaseChar() }
        return super.setPageType(formattedPageType)
    }

    fun tryShowExploreMoreOnBackPress(): Boolean {
        // Returns true at most once for the object's life, and only after a load and before the
        // unit is shown; for example, didLoad true and didShow false gives true and sets the flag,
        // so every later call returns false.
        return if (!isExploreMoreTriggeredByBackButton && didLoad && !didShow) {
            isExploreMoreTriggeredByBackButton = true
            true
        } else {
            false
        }
    }
}
