/*
 * Switches Braze in-app messages between blocked and allowed, driven by page-navigation and
 * ad-render events from the Helios core service, a deconflict configuration and an interstitial
 * experiment. One coroutine launched at construction starts two concurrent event collectors, then
 * waits for the first running-experiments emission and reads the experiment variant. A local flag
 * shared by both collectors holds the experiment's Braze setting; it starts as true, so events
 * that arrive before the variant is read are handled as if the experiment allowed Braze.
 */
package com.weather.helios.utils

import com.weather.helios.common.HeliosExperimentFeatures
import com.weather.helios.config.DeconflictConfig
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.helios.logging.LoggingMetaTags
import com.weather.util.android.BrazeDisplayController
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Work starts in init, so building an instance is enough to begin listening; both controller and
 * config may be null, in which case calls on them are skipped or their checks fail.
 */
class DeconflictBraze(
    private val heliosCoreService: HeliosCoreService,
    private val deconflictConfig: DeconflictConfig?,
    scope: CoroutineScope,
    private val logger: Logger,
    private val brazeDisplayController: BrazeDisplayController?
) {

    /**
     * Holds the coroutine launched in init, which owns both collectors as children.
     */
    private var job: Job by cancelingJob()

    init {
        job = scope.launch {
            // Captured by both collectors and written only after the experiment variant is read; a
            // false value forces every later handled event to block Braze.
            var enableBrazeForExp = true
            // Collects only events of this type; the casts assume the flow emits only OnNewPage,
            // and subtab navigations are dropped so they never change the Braze state.
            heliosCoreService.getEventFlowFor("ON_NEW_PAGE")
                .filter { !(it as HeliosEvent.OnNewPage).isSubtab }
                .onEach {
                    val page = (it as HeliosEvent.OnNewPage)
                    val currentPageKey = page.pageKey
                    when {
                        // A page with no key leaves the current Braze state unchanged.
                        currentPageKey == null -> {}
                        enableBrazeForExp -> {
                            when {
                                // Requires the config to be present and enabled; the page key
                                // matches case-insensitively, so "Home" against a pageKeys entry
                                // "home" blocks Braze.
                                deconflictConfig?.enabled == true
                                        && deconflictConfig.config.pageKeys.any { key -> currentPageKey.equals(key, ignoreCase = true) } -> {
                                    logger.d(
                                        TAG,
                                        LoggingMetaTags.ads
                                    ) { "Blocking Braze messages: page key in deconflict pageKey list" }
                                    brazeDisplayController?.blockBrazeMessages()
                                }
                                else -> {
                                    logger.d(
                                        TAG,
                                        LoggingMetaTags.ads
                                    ) { "Allowing Braze messages: page key not in deconflict pageKey list" }
                                    brazeDisplayController?.allowBrazeMessages()
                                }
                            }
                        }
                        else -> {
                            logger.d(TAG, LoggingMetaTags.ads) { "Blocking Braze messages for experiment" }
                            brazeDisplayController?.blockBrazeMessages()
                        }
                    }
                }
                .launchIn(this)

            // Launched in the same scope, so it runs alongside the page collector and the
            // experiment wait below.
            heliosCoreService.getEventFlowFor("ON_AD_RENDERED")
                .filter {
                    it as HeliosEvent.OnAdRendered
                    // Only ads in configured slots pass; a null config drops every ad event. The
                    // enabled flag is not checked here.
                    deconflictConfig != null && deconflictConfig.config.adSlots.contains(it.adModel.slotName)
                }
                .onEach {
                    it as HeliosEvent.OnAdRendered
                    when {
                        // A non-premium ad allows Braze only while the experiment flag is true; a
                        // premium ad, or any ad once the flag is false, blocks it.
                        !it.adModel.isPremium && enableBrazeForExp -> {
                            logger.d(
                                TAG,
                                LoggingMetaTags.ads
                            ) { "Allowing Braze: non premium ad: ${it.adModel.slotName}" }
                            brazeDisplayController?.allowBrazeMessages()
                        }
                        else -> {
                            logger.d(
                                TAG,
                                LoggingMetaTags.ads
                            ) { "Blocking Braze: premium ad: ${it.adModel.slotName}" }
                            brazeDisplayController?.blockBrazeMessages()
                        }
                    }
                }
                .launchIn(this)

            // Wait until the experiments have been loaded
            heliosCoreService.runningExperiments.firstOrNull()
            // Reached once runningExperiments emits or completes; the two collectors are already
            // active by then.
            logger.d(
                TAG,
                LoggingMetaTags.ads
            ) { "Experiments Initialized" }

            heliosCoreService.experiments?.variantValue(HeliosExperimentFeatures.interstitialExp,
                {

                }, {

                }, onValue = {
                if (it != null) {
                    // A null variant keeps the flag at true; otherwise the variant's enableBraze
                    // decides future handling.
                    enableBrazeForExp = it.enableBraze
                }
                logger.d(
                    TAG,
                    LoggingMetaTags.ads
                ) { "enableBrazeForExp var c: ${enableBrazeForExp}" }
            })

        }
    }

    companion object {
        private const val TAG = "DeconflictBraze"
    }
}
