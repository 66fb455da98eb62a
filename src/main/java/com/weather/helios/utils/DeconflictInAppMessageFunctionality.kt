/*
 * Shows or hides in-app messages in response to Helios events. Construction launches one coroutine
 * that collects the page-change and ad-rendered event flows side by side, and each calls
 * controlInAppMessageDisplay with true to hide or false to show. Both collectors are children of
 * one job, so cancelling it stops both, and the most recent event from either flow sets the
 * display state. The controller is fetched on every event, so a null result skips that event.
 */
package com.weather.helios.utils

import com.weather.helios.config.DeconflictConfig
import com.weather.helios.core.HeliosCoreService
import com.weather.helios.core.HeliosEvent
import com.weather.util.android.InAppMessageController
import com.weather.util.coroutines.cancelingJob
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DeconflictInAppMessageFunctionality(
    private val heliosCoreService: HeliosCoreService,
    private val deconflictConfig: DeconflictConfig?,
    scope: CoroutineScope,
    private val logger: Logger,
    private val getInAppMessageController: () -> InAppMessageController?
) {

    private var job: Job by cancelingJob()

    init {
        // launchIn(this) starts each collector as a child of this coroutine, so the two flows run
        // at the same time rather than one after the other.
        job = scope.launch {
            // control in-app messages based on pageKey name list
            heliosCoreService.getEventFlowFor("ON_NEW_PAGE")
                .filter { !(it as HeliosEvent.OnNewPage).isSubtab }
                .onEach {
                    val page = it as HeliosEvent.OnNewPage
                    // A page without a pageKey leaves the display state unchanged.
                    page.pageKey?.let { pageKey ->
                        if (deconflictConfig != null && deconflictConfig.enabled) {
                            // Matching is by substring, so a pageKey of "home-feed" with a
                            // configured key of "home" hides messages; a null or disabled config
                            // falls through to showing them.
                            if (deconflictConfig.config.pageKeys.any { key ->
                                    pageKey.contains(key)
                                }
                            ) { // if the pageKey is in our list, hide the banner
                                getInAppMessageController()?.controlInAppMessageDisplay(
                                    true,
                                    "page key in deconflict pageKey list"
                                )
                                // Ends handling of this event so the show call below is not also
                                // made.
                                return@onEach
                            }
                        }
                        // else show it
                        getInAppMessageController()?.controlInAppMessageDisplay(
                            false,
                            "page key not in deconflict pageKey list"
                        )
                    }
                }.launchIn(this)

            // control in-app messages based on ad slots list
            heliosCoreService.getEventFlowFor("ON_AD_RENDERED")
                .filter {
                    val rendered = it as HeliosEvent.OnAdRendered
                    // Events for slots outside adSlots, or any event when the config is null, are
                    // dropped here.
                    deconflictConfig != null && deconflictConfig.config.adSlots.contains(rendered.adModel.slotName)
                }
                .onEach {
                    val rendered = it as HeliosEvent.OnAdRendered
                    // A premium ad in a listed slot hides messages, and a non-premium one shows
                    // them.
                    if (!rendered.adModel.isPremium) {
                        getInAppMessageController()?.controlInAppMessageDisplay(false, "non premium ad: " + rendered.adModel.slotName)
                    } else {
                        getInAppMessageController()?.controlInAppMessageDisplay(true, "premium ad: " + rendered.adModel.slotName)
                    }
                }.launchIn(this)
        }
    }

    companion object {
        private const val TAG = "DeconflictInAppMessageFunctionality"
    }
}
