/*
 * Shows a deeper-dive widget inside a classic unit. When the web content sends a question, it
 * opens a bottom-sheet dialog that hosts a full-screen unit for that question. The constructor
 * passes its dependencies to TBLClassicUnit. The init block installs deeper-dive extra properties,
 * reads a kill switch from config, registers the unit as its own web view click listener and sets
 * the container id. A fetch only starts when the kill switch is off. It sets a fetching flag that
 * the load-success and load-failure overrides clear, so the deeper-dive listener hears about one
 * load per fetch, and each outcome is also sent as a Kusto report. The deprecated overrides
 * forward to the superclass; only setPageType changes its argument on the way.
 */
package com.taboola.android

import android.content.Context
import android.webkit.WebView

import androidx.core.view.ViewCompat
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.FragmentManager

import com.taboola.android.deeperdive.DeeperDiveBottomSheetDialogFragment
import com.taboola.android.global_components.advertisingid.TBLAdvertisingIdInfo
import com.taboola.android.global_components.configuration.TBLConfigManager
import com.taboola.android.global_components.devicesignals.TBLDeviceSignalCollector
import com.taboola.android.global_components.eventsmanager.TBLEventsManager
import com.taboola.android.global_components.monitor.TBLMonitorHelper
import com.taboola.android.global_components.network.TBLNetworkManager
import com.taboola.android.global_components.network.requests.kusto.TBLDeeperDiveKustoReport
import com.taboola.android.global_components.session.TBLSessionHolder
import com.taboola.android.listeners.TBLClassicDeeperDiveListener
import com.taboola.android.listeners.TBLClassicListener
import com.taboola.android.plugins.TBLExternalPluginLoader
import com.taboola.android.tblweb.TBLMobileLoaderJsManager
import com.taboola.android.tblweb.TBLWebUnit
import com.taboola.android.tblweb.TBLWebViewPreloader
import com.taboola.android.utils.TBLDarkModeUtil
import com.taboola.android.utils.TBLLogger

import java.util.Locale

/**
 * Most constructor parameters go only to the superclass. The deeper-dive listener is passed in the
 * superclass listener slot, and null fills the slot between the plugin loader and the events
 * manager. fragmentManager is kept as a property because every bottom sheet is shown through it
 * and looked up in it.
 */
open class TBLClassicDeeperDiveUnit(
    context: Context,
    tblClassicFetchManager: TBLClassicFetchManager,
    tblClassicDeeperDiveListener: TBLClassicDeeperDiveListener,
    tblNetworkManager: TBLNetworkManager,
    tblConfigManager: TBLConfigManager,
    tblPublisherInfo: TBLPublisherInfo,
    tblAdvertisingIdInfo: TBLAdvertisingIdInfo,
    tblMonitorHelper: TBLMonitorHelper,
    sessionHolder: TBLSessionHolder,
    tblWebViewPreloader: TBLWebViewPreloader,
    tblExternalPluginLoader: TBLExternalPluginLoader,
    private val fragmentManager: FragmentManager,
    tblEventsManager: TBLEventsManager,
    isComposableUnit: Boolean = false,
    mobileLoaderJsManager: TBLMobileLoaderJsManager,
    tblDeviceSignalCollector: TBLDeviceSignalCollector?,
) : TBLClassicUnit(
    context,
    tblClassicFetchManager,
    tblClassicDeeperDiveListener,
    tblNetworkManager,
    tblConfigManager,
    tblPublisherInfo,
    tblAdvertisingIdInfo,
    tblMonitorHelper,
    sessionHolder,
    tblWebViewPreloader,
    isComposableUnit,
    tblExternalPluginLoader,
    null,
    tblEventsManager,
    mobileLoaderJsManager,
    tblDeviceSignalCollector,
),
    TBLOnWebViewClickListener {

    /**
     * These private copies exist because the constructor parameters are otherwise only handed to
     * the super constructor. This listener receives load results and open failures no matter what
     * setTBLClassicListener later installs on the superclass.
     */
    private val tblClassicDeeperDiveListener = tblClassicDeeperDiveListener
    private val tblNetworkManager = tblNetworkManager
    private val tblConfigManager = tblConfigManager

    /**
     * Read only when a bottom sheet is built, so a change affects only sheets opened afterwards.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var shouldCloseDeeperDiveOnOrganicClick: Boolean = false

    /**
     * Starts as false, and that value is also the default for the config lookup in
     * updateDeeperDiveKillSwitchFromConfig. In the code shown it is read from config only once,
     * during init.
     */
    private var isDeeperDiveKillSwitchEnabled: Boolean = false
    /**
     * True from the moment fetchContent passes the kill-switch check until the next load success
     * or failure. It lets dispatchLoadSuccessful tell a fetch-triggered load apart from other
     * successful loads.
     */
    private var isFetching: Boolean = false

    /**
     * Calls super.getTBLWebUnit directly rather than the deprecated override, which forwards to
     * the same method anyway.
     */
    internal val webUnit: TBLWebUnit?
        get() = super.getTBLWebUnit()

    /**
     * Runs after the superclass constructor. The kill switch is therefore fixed before any
     * fetchContent call, and click callbacks reach this unit from here on.
     */
    init {
        setUnitExtraProperties(DeeperDiveExtraProperties())
        updateDeeperDiveKillSwitchFromConfig()
        subscribeToOnWebViewClickListener(this)
        setContainerIdForUnit("deeper-dive-container")
    }

    /**
     * The superclass handler runs first. A click is reported only when the URL carries the free
     * suggested-tag marker. For example, "...?q=x&suggested_tag=free" sends onDeeperDiveClick and
     * then opens the sheet, while a URL without it only opens the sheet.
     */
    override fun onDeeperDiveQuestionSent(questionUrl: String) {
        super.onDeeperDiveQuestionSent(questionUrl)
        if (questionUrl.contains("suggested_tag=free")) { // deeper dive item was clicked (and it is free)
            sendKustoEventForDeeperDive(status = "onDeeperDiveClick")
        }
        showDeeperDiveFragment(questionUrl)
    }

    /**
     * Applies the unit's current isDarkModeEnabled to the web view. A missing web view is only
     * logged.
     */
    private fun enableWebViewDarkMode() {
        val tblWebView = super.getTBLWebView()
        if (tblWebView == null) {
            TBLLogger.w(TAG, "updateWebView failed: WebView is null")
            return
        }
        TBLDarkModeUtil.enableWebViewDarkMode(isDarkModeEnabled, tblWebView)
    }

    /**
     * If the unit is already laid out and no layout is pending, focus is enabled at once.
     * Otherwise doOnNextLayout defers it to the next layout pass, running the action once, so the
     * web view becomes focusable only after it has been laid out.
     */
    private fun enableWebViewFocusAfterLayout() {
        val tblWebView = super.getTBLWebView()
        if (tblWebView == null) {
            TBLLogger.w(TAG, "updateWebView failed: WebView is null")
            return
        }

        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            tblWebView.isFocusable = true
            tblWebView.isFocusableInTouchMode = true
        } else {
            this.doOnNextLayout {
                tblWebView.isFocusable = true
                tblWebView.isFocusableInTouchMode = true
            }
        }
    }

    /**
     * failReason stays null for success and click events. The report goes to the network manager's
     * Kusto handler, with null as the second argument.
     */
    private fun sendKustoEventForDeeperDive(status: String, failReason: String? = null) {
        val deeperDiveKustoReport = TBLDeeperDiveKustoReport(
            status,
            failReason,
        )
        tblNetworkManager.kustoHandler.sendEventToKusto(deeperDiveKustoReport, null)
    }

    /**
     * A blank URL, including one of only whitespace, fails through the listener. A duplicate open
     * request is only reported to Kusto, and the listener is not notified.
     */
    private fun showDeeperDiveFragment(questionUrl: String) {
        if (questionUrl.isBlank()) {
            TBLLogger.e(TAG, "Cannot open Deeper Dive: question URL is empty.")
            tblClassicDeeperDiveListener.onDeeperDiveLoadFailedWithError("Cannot open Deeper Dive: question URL is empty.")
            return
        }

        // Uses the same tag that the show call below uses, so a sheet already added under that tag
        // blocks a second one.
        if (fragmentManager.findFragmentByTag("deeper_dive_bottom_sheet") != null) {
            TBLLogger.d(TAG, "Deeper Dive bottom sheet is already open. Ignoring duplicate open request.")
            sendKustoEventForDeeperDive(
                status = "onDeeperDiveLoadFailedWithError",
                failReason = "Deeper Dive bottom sheet is already open. Ignoring duplicate open request.",
            )
            return
        }

        // Declared before the unit so the close lambda can capture it, and assigned just before
        // show. If onCloseClick ran before that assignment, the safe call would do nothing.
        var bottomSheetFragment: DeeperDiveBottomSheetDialogFragment? = null
        // Launch the new fragment with a dismiss callback
        val fullScreenUnit = TBLClassicDeeperDiveFullScreenUnit(
            context = context,
            questionUrl = questionUrl,
            isDarkModeEnabled = isDarkModeEnabled,
            onCloseClick = { bottomSheetFragment?.dismiss() },
            shouldCloseDeeperDiveOnOrganicClick = shouldCloseDeeperDiveOnOrganicClick,
            shouldAllowNonOrganicClickOverride = mShouldAllowNonOrganicClickOverride,
            tblNetworkManager = tblNetworkManager,
            deeperDiveUnitListener = tblClassicDeeperDiveListener,
        )
        // The dialog and the full-screen unit both receive the same dark-mode flag that this unit
        // holds at the time of the click.
        val fragment = DeeperDiveBottomSheetDialogFragment.newInstance(
            fullScreenUnit = fullScreenUnit,
            isDarkModeEnabled = isDarkModeEnabled,
        )
        bottomSheetFragment = fragment
        fragment.show(
            fragmentManager,
            "deeper_dive_bottom_sheet",
        )
    }

    /**
     * Passing the current field value as the default means the kill switch stays off when config
     * has no "deeperDiveKillSwitch" entry.
     */
    private fun updateDeeperDiveKillSwitchFromConfig() {
        isDeeperDiveKillSwitchEnabled = tblConfigManager.getConfigValue(
            "deeperDiveKillSwitch",
            isDeeperDiveKillSwitchEnabled,
        )
    }

    /**
     * A null description becomes "Unknown load failure error". isFetching is cleared so that a
     * later successful load does not fire onDeeperDiveLoaded. Only the exact text
     * "deeperDiveDisabled" hides and resets the unit without telling the listener. Every other
     * message goes to both the listener and Kusto.
     */
    override fun dispatchLoadFailed(description: String?) {
        super.dispatchLoadFailed(description)
        val errorMessage = description ?: "Unknown load failure error"
        isFetching = false
        if (errorMessage == "deeperDiveDisabled") {
            visibility = GONE
            // Calls the superclass reset directly rather than the deprecated override in this
            // class.
            super.reset()
            TBLLogger.d(TAG, "DeeperDive is disabled.")
            sendKustoEventForDeeperDive(
                status = "onDeeperDiveLoadFailedWithError",
                failReason = "DeeperDive is disabled.",
            )
        } else {
            tblClassicDeeperDiveListener.onDeeperDiveLoadFailedWithError(errorMessage)
            sendKustoEventForDeeperDive(
                status = "onDeeperDiveLoadFailedWithError",
                failReason = errorMessage,
            )
        }
    }

    /**
     * With the kill switch on, the unit is hidden and returned unchanged. No fetch starts and
     * isFetching is left untouched.
     */
    override fun fetchContent(): TBLClassicUnit {
        if (isDeeperDiveKillSwitchEnabled) {
            visibility = GONE
            TBLLogger.d(TAG, "DeeperDive kill switch is ON. Skipping content fetch.")
            return this
        }
        // Set before super.fetchContent so the success callback for this fetch finds it true.
        isFetching = true
        return super.fetchContent()
    }

    /**
     * Focus and dark mode are reapplied on every successful load. The listener and Kusto are told
     * only once per fetch. For example, two successes after one fetchContent produce a single
     * onDeeperDiveLoaded.
     */
    override fun dispatchLoadSuccessful() {
        super.dispatchLoadSuccessful()
        enableWebViewFocusAfterLayout()
        enableWebViewDarkMode()
        if (isFetching) {
            tblClassicDeeperDiveListener.onDeeperDiveLoaded()
            isFetching = false
            sendKustoEventForDeeperDive("onDeeperDiveLoaded")
        }
    }

    companion object {
        /**
         * simpleName is nullable in Kotlin, hence the String? type passed to the logger.
         */
        private var TAG: String? = TBLClassicDeeperDiveUnit::class.simpleName
    }

    /**
     * From here on, each deprecated override forwards to the superclass unchanged, except
     * setPageType.
     */
    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun clear() = super.clear()

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun clearTBLWebInstance() = super.clearTBLWebInstance()

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun canScrollVertically(direction: Int) = super.canScrollVertically(direction)

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun invalidateWebView(webView: WebView?) = super.invalidateWebView(webView)

    /**
     * Internal code reaches the web unit through the webUnit property, and the web view through
     * super.getTBLWebView, instead of these deprecated overrides.
     */
    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun getTBLWebUnit() = super.getTBLWebUnit()

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun getTBLWebView() = super.getTBLWebView()

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun getFramework() = super.getFramework()

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun getMode(): String? = super.getMode()

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun getOptionalWidgetStyle(): String? = super.getOptionalWidgetStyle()

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun getPageUrl(): String? = super.getPageUrl()

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun getPageId(): String? = super.getPageId()

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun getTargetType(): String? = super.getTargetType()

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun getAutoResizeHeight(): Boolean? = super.getAutoResizeHeight()

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun getPublisherName(): String? = super.getPublisherName()

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun getPlacement() = super.getPlacement()

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun getTextZoom(): Int = super.getTextZoom()

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun getProgressBarEnabled(): Boolean? = super.getProgressBarEnabled()

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun getPageType(): String? = super.getPageType()

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun getInterceptScroll() = super.getInterceptScroll()

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun updateContent() = super.updateContent()

    /**
     * dispatchLoadFailed does not go through this override; it calls super.reset itself.
     */
    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun reset() = super.reset()

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun setMode(newMode: String?) = super.setMode(newMode)

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun setFramework(framework: String?) = super.setFramework(framework)

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun setOptionalWidgetStyle(newCSSStyle: String?) =
        super.setOptionalWidgetStyle(newCSSStyle)

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun setPageUrl(newPageUrl: String?) = super.setPageUrl(newPageUrl)

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun mlRequestsUnitTypeChange(placementType: Int, placementName: String?, height: Int) =
        super.mlRequestsUnitTypeChange(placementType, placementName, height)

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun setTargetType(newTargetType: String?) = super.setTargetType(newTargetType)

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun setAutoResizeHeight(shouldAutoResizeHeight: Boolean?) =
        super.setAutoResizeHeight(shouldAutoResizeHeight)

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun setInterceptScroll(interceptScroll: Boolean) = super.setInterceptScroll(interceptScroll)

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun setTemplateJS(templateJS: TemplateJS?) = super.setTemplateJS(templateJS)

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun setScrollEnabled(isScrollEnabled: Boolean) = super.setScrollEnabled(isScrollEnabled)

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun setPublisherName(publisherName: String?) = super.setPublisherName(publisherName)

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun setPlacement(newPlacement: String?) = super.setPlacement(newPlacement)

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun setPlacementType(placementType: Int) = super.setPlacementType(placementType)

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun setUserId(userId: String?) = super.setUserId(userId)

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun setTextZoom(textZoom: Int) = super.setTextZoom(textZoom)

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun setProgressBarEnabled(isEnabled: Boolean?) = super.setProgressBarEnabled(isEnabled)

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun setProgressBarColor(progressColor: Int) = super.setProgressBarColor(progressColor)

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun setProgressBarDuration(duration: Float) = super.setProgressBarDuration(duration)

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun setAction(actionType: Int, data: String?) = super.setAction(actionType, data)

    /**
     * Lowercases with Locale.ROOT so the result does not depend on the device locale's case rules.
     * For example, "ARTICLE" becomes "article".
     */
    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun setPageType(pageType: String): TBLClassicUnit =
        super.setPageType(pageType.lowercase(Locale.ROOT))

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun setMediatedVia(mediatedVia: String?) = super.setMediatedVia(mediatedVia)

    /**
     * Replacing the superclass listener does not affect tblClassicDeeperDiveListener, which still
     * receives the deeper-dive callbacks above.
     */
    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun setTBLClassicListener(tblClassicListener: TBLClassicListener?) =
        super.setTBLClassicListener(tblClassicListener)

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun showProgressBar() = super.showProgressBar()

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun getScrollEnabled() = super.getScrollEnabled()

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun setTag(tag: String) = super.setTag(tag)

    @Deprecated("Deprecated")
    override fun overrideViewId(viewId: String?) = super.overrideViewId(viewId)

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun overrideOrganicContentClick() = super.overrideOrganicContentClick()

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun getShouldKeepViewId(): Boolean = super.getShouldKeepViewId()

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun refresh(pageRefresh: Boolean) = super.refresh(pageRefresh)

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun suppressAd(itemId: String?, reason: String?) = super.suppressAd(itemId, reason)

    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun resizeWidget(serialHeightNumber: Int, heightPx: Int) =
        super.resizeWidget(serialHeightNumber, heightPx)

    /**
     * The last forwarder. The action type and string reach the superclass unchanged.
     */
    @Suppress("unused")
    @Deprecated("Deprecated")
    override fun updateAction(actionType: Int, actionString: String?) =
        super.updateAction(actionType, actionString)
}
