/*
 * Decides whether to show a MoEngage in-app message each time a Boolean is emitted to it. It first
 * suspends on the app state repository's activation, then gives up if an interstitial is showing,
 * one was already shown this session, or the moEngageInAppMessage ads flag is set. Otherwise it
 * reads the nudge setting from the analytics feature config and, on the main dispatcher, shows the
 * message and optionally the nudge for the current activity.
 */
package com.weather.corgikit.analytics.analytics.service

import com.moengage.inapp.MoEInAppHelper
import com.weather.corgikit.features.AnalyticsFeatureKey
import com.weather.corgikit.features.FeatureProvider
import com.weather.corgikit.features.featureNow
import com.weather.corgikit.features.config.AnalyticsConfig
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.view.SafeActivityProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * only display MoEngage message if no interstitial is showing and no interstitial has been shown this session
 */
internal class MoEngageMessageCollector(
    private val service: MoEngageAnalyticsService,
    private val featureProvider: FeatureProvider,
    private val safeActivityProvider: SafeActivityProvider,
    private val workspaceId: String?,
) : FlowCollector<Boolean> {
    /**
     * The emitted value is never read, so each emission is one gated display attempt.
     */
    override suspend fun emit(value: Boolean) {
        val appState = service.appStateRepo.awaitActivation()
        if (
            appState.adsState.isShowingInterstitial ||
                appState.adsState.interstitialsShownThisSession > 0
        ) {
            return
        }

        if (appState.adsState.moEngageInAppMessage) return

        val features = featureProvider.featureNow(AnalyticsFeatureKey)
        // The config is cast to AnalyticsConfig, so a config of another type throws
        // ClassCastException here.
        val isNudgeEnabled = (features.config as AnalyticsConfig).moEngageNudgeEnabled

        // Logging and both MoEngage display calls run on the main dispatcher.
        withContext(Dispatchers.Main) {
            service.logger.d("MoEngageAnalyticsSvc", LoggingMetaTags.analytics) {
                "Displaying MoEngage message and nudge"
            }

            val activity = safeActivityProvider.activity
            activity?.let {
                // With no activity or a null workspace id, nothing is shown; the nudge also needs
                // isNudgeEnabled.
                if (workspaceId != null) {
                    MoEInAppHelper.getInstance().showInApp(activity, workspaceId)
                    if (isNudgeEnabled) {
                        MoEInAppHelper.getInstance().showNudge(it, workspaceId)
                    }
                }
            }
        }
    }
}
