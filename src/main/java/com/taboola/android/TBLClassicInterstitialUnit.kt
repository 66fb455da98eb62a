/*
 * Turns the classic unit into an interstitial. Its init block sets an extra unit property that
 * marks the unit as interstitial, and it registers itself for web view click callbacks. Load
 * outcomes, clicks and closes go to the interstitial listener, and each is also reported to Kusto
 * through the network manager's handler. The didLoad flag is cleared by fetchContent and by
 * failures, so each fetch raises at most one loaded notification. Placement matching accepts
 * either the base class's match or a name containing the configured alias.
 */
package com.taboola.android

import android.content.Context
import android.view.MotionEvent

import com.taboola.android.global_components.advertisingid.TBLAdvertisingIdInfo
import com.taboola.android.global_components.configuration.TBLConfigManager
import com.taboola.android.global_components.devicesignals.TBLDeviceSignalCollector
import com.taboola.android.global_components.eventsmanager.TBLEventsManager
import com.taboola.android.global_components.monitor.TBLMonitorHelper
import com.taboola.android.global_components.network.TBLNetworkManager
import com.taboola.android.global_components.network.requests.kusto.TBLClassicInterstitialKustoReport
import com.taboola.android.global_components.network.requests.kusto.TBLKustoStatus
import com.taboola.android.global_components.session.TBLSessionHolder
import com.taboola.android.listeners.TBLClassicInterstitialListener
import com.taboola.android.plugins.TBLExternalPluginLoader
import com.taboola.android.tblweb.TBLMobileLoaderJsManager
import com.taboola.android.tblweb.TBLWebViewPreloader
import com.taboola.android.utils.TBLLogger
import com.taboola.android.utils.TBLVerticalScrollBlocker

/**
 * The feature and key used to look up the placement alias in the config manager.
 */
private const val INTERSTITIAL_CONFIG_FEATURE_KEY = "interstitial"
private const val PLACEMENT_ALIAS_CONFIG_KEY = "placementAlias"
/**
 * Passed as the fallback argument to the alias config lookup.
 */
private const val INTERSTITIAL_ALIAS_FALLBACK = "taboola-vignette"
private const val IS_INTERSTITIAL_KEY = "isInterstitial"
private const val IS_INTERSTITIAL_VALUE = "true"

/**
 * TBLClassicInterstitialUnit - Unit that presents an interstitial ad.
 *
 * This unit handles loading and displaying interstitial ads using the same Taboola
 * Classic Mode infrastructure as TBLClassicUnit.
 */
@Suppress("LongParameterList")
public open class TBLClassicInterstitialUnit(
    context: Context,
    tblClassicFetchManager: TBLClassicFetchManager,
    tblClassicInterstitialListener: TBLClassicInterstitialListener,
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
    tblClassicInterstitialListener,
    tblNetworkManager,
    tblConfigManager,
    tblPublisherInfo,
    tblAdvertisingIdInfo,
    tblMonitorHelper,
    sessionHolder,
    tblWebViewPreloader,
    false,
    tblExternalPluginLoader,
    customSegment,
    tblEventsManager,
    mobileLoaderJsManager,
    tblDeviceSignalCollector
),
    TBLOnWebViewClickListener {
    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block runs
     * before tblVerticalScrollBlocker and interstitialListener below are assigned. Code added here
     * must not use them.
     */
    init {
        // Set interstitial-specific extra properties
        setUnitExtraProperties(object : HashMap<String, String>() {
            init {
                put(IS_INTERSTITIAL_KEY, IS_INTERSTITIAL_VALUE)
            }
        })

        // Initialize TBLOnWebViewClickListener
        subscribeToOnWebViewClickListener(this)
    }

    /**
     * Lazy, so the config is read on the first isOwnPlacement call rather than during
     * construction.
     */
    private val placementAlias by lazy {
        tblConfigManager.getConfigValue(
            PLACEMENT_ALIAS_CONFIG_KEY,
            INTERSTITIAL_CONFIG_FEATURE_KEY,
            INTERSTITIAL_ALIAS_FALLBACK
        )
    }

    /**
     * Handler for vertical scroll blocking logic
     */
    private val tblVerticalScrollBlocker = TBLVerticalScrollBlocker()

    /**
     * Reference to the interstitial listener
     */
    public val interstitialListener: TBLClassicInterstitialListener = tblClassicInterstitialListener

    /**
     * Stops repeated success dispatches from notifying again. It is cleared by fetchContent and
     * dispatchLoadFailed.
     */
    var didLoad = false
    public var isAdLoading: Boolean = false

    /**
     * The base class handles the failure first, then both flags are cleared. A null description
     * becomes the default message, and that same text goes to the log, the listener and the Kusto
     * LOAD_DID_FAIL report.
     */
    override fun dispatchLoadFailed(description: String?) {
        super.dispatchLoadFailed(description)
        didLoad = false
        isAdLoading = false
        val desc = description ?: "Error while loading interstitial"
        TBLLogger.d(
            TAG,
            desc
        )
        interstitialListener.interstitialDidFailToLoadAdWithError(desc)

        // Send LOAD_DID_FAIL event to Kusto
        sendEventToKusto(TBLKustoStatus.LOAD_DID_FAIL, desc)
    }

    /**
     * Only the first success after a fetch or failure is forwarded. For example, two successive
     * calls produce one onInterstitialLoaded and one DID_LOAD report. isAdLoading is not changed
     * here.
     */
    override fun dispatchLoadSuccessful() {
        super.dispatchLoadSuccessful()
        if (!didLoad) {
            didLoad = true
            // For interstitial, we notify the listener that the ad has loaded
            interstitialListener.onInterstitialLoaded()

            // Send DID_LOAD event to Kusto
            sendEventToKusto(TBLKustoStatus.DID_LOAD)
        }
    }

    /**
     * Cleared before delegating, so the load that follows can notify the listener again.
     */
    override fun fetchContent(): TBLClassicUnit? {
        didLoad = false
        return super.fetchContent()
    }

    /**
     * The alias match is case-insensitive and substring-based. With the fallback alias,
     * "Taboola-Vignette-2" would match. A null name matches only if the base class accepts it.
     */
    override fun isOwnPlacement(placementName: String?): Boolean {
        var isOwnPlacement = super.isOwnPlacement(placementName)
        if (!isOwnPlacement) {
            isOwnPlacement = placementName?.contains(
                placementAlias,
                true
            ) == true
        }
        return isOwnPlacement
    }

    /**
     * Touch events are taken from child views only when the scroll blocker decides to intercept.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = tblVerticalScrollBlocker.shouldInterceptVerticalScroll(event)

    // ===== TBLOnWebViewClickListener implementation =====
    // onDeeperDiveQuestionSent has a default implementation in the interface, so no override needed

    override fun onWebViewClick() {
        // Notify listener that interstitial was clicked
        interstitialListener.onInterstitialClicked()

        // Send DID_CLICK event to Kusto
        sendEventToKusto(TBLKustoStatus.DID_CLICK)
    }

    /**
     * The DID_CLOSE report is sent before the host's close callback runs. If no callback has been
     * set, only the report is sent.
     */
    override fun onWebViewCloseButtonClicked() {
        // Send DID_CLOSE event to Kusto
        sendEventToKusto(TBLKustoStatus.DID_CLOSE)
        doOnCloseClick?.invoke()
    }

    /**
     * Sends an event to Kusto analytics platform
     * @param status The event status to send
     * @param failReason Optional failure reason for error events
     */
    fun sendEventToKusto(
        status: TBLKustoStatus,
        failReason: String? = null
    ) {
        // Each call builds a fresh report from the status and the optional fail reason.
        val report = TBLClassicInterstitialKustoReport(status, failReason)
        mTBLNetworkManager.kustoHandler.sendEventToKusto(report, null)
    }

    /**
     * Set by the host to react when the web view's close button is pressed.
     */
    public var doOnCloseClick: (() -> Unit)? = null

    companion object {
        private const val TAG = "TBLClassicInterstitialUnit"
    }
}
