/*
 * Opens a privacy-related destination for a JS bridge request and holds the request suspended
 * until there is a result to send back. execute picks the navigation action from the current
 * static-assets action set and, for every destination except Premium, registers a lifecycle
 * observer on the activity. The observer waits for the activity to stop and then start again. It
 * then unregisters itself and resumes the suspended call with a success message naming the
 * destination, adding the advertising consent or the location display key when those settings were
 * the target. The Ads settings branch can instead resume the call at once when the settings launch
 * returns false.
 */
package com.weather.corgikit.privacy.jsbridge.actions

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.privacy.jsbridge.JSContext
import com.weather.corgikit.privacy.jsbridge.messages.DriveToViewOutboundMessagePayload
import com.weather.corgikit.privacy.jsbridge.messages.DriveToViewOutboundSuccessMessage
import com.weather.corgikit.privacy.jsbridge.messages.OutboundFunctionCall
import com.weather.corgikit.sdui.actions.InAppWebView
import com.weather.corgikit.staticassets.actions.StaticAssetsActionsRepo
import com.weather.corgikit.view.CorgiActivity
import com.weather.util.coroutines.cancelingJob
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

internal class DriveToViewJSAction(
    private val activity: CorgiActivity,
    private val appStateRepository: AppStateRepository,
    private val staticAssetsActionsRepo: StaticAssetsActionsRepo,
    private val driveToViewDestination: DriveToViewDestination,
    private val jsContext: JSContext,
    private val scope: CoroutineScope,
) : JSBridgeAction {
    companion object {
        const val ID = "DRIVE_TO_VIEW"
        const val OUTBOUND_ID_SUCCESS = "DRIVE_TO_VIEW_SUCCESS"
    }

    override suspend fun execute(): OutboundFunctionCall? {
        // Read once before suspending, so every branch below uses this one snapshot of the action
        // set.
        val actionFactory = staticAssetsActionsRepo.actions.value
        return suspendCancellableCoroutine { continuation ->
                // resume the caller once the activity starts again, except for the premium upsell
                if (driveToViewDestination !is DriveToViewDestination.Premium) {
                    // Lifecycle observers must be added on the main thread; runOnUiThread runs the
                    // block at once when already on it and posts it otherwise.
                    activity.runOnUiThread {
                        activity.lifecycle.addObserver(
                                DriveToViewObserver(
                                        activity,
                                        appStateRepository,
                                        continuation,
                                        jsContext,
                                        scope,
                                ),
                        )
                    }
                }

                // Each destination invokes its own action. For PrivacyPolicy, an InAppWebView
                // action is copied with its anchor set to the destination's anchorId, and any
                // other action type is invoked unchanged.
                when (driveToViewDestination) {
                    is DriveToViewDestination.Dsr -> {
                        actionFactory.dsr.invoke()
                    }

                    is DriveToViewDestination.PrivacySettings -> {
                        actionFactory.privacySettings.invoke()
                    }

                    is DriveToViewDestination.PrivacyPolicy -> {
                        (
                                (actionFactory.privacyPolicy as? InAppWebView)
                                        ?.copy(anchor = driveToViewDestination.anchorId)
                                        ?: actionFactory.privacyPolicy
                                ).invoke()
                    }

                    is DriveToViewDestination.DataVendors -> {
                        actionFactory.dataVendor.invoke()
                    }

                    is DriveToViewDestination.DataPurposes -> {
                        actionFactory.dataPurposes.invoke()
                    }

                    is DriveToViewDestination.LocationSettings -> {
                        // The value returned for location is not read here; the observer reads it
                        // from jsContext.getLocationDisplayKey() after the user comes back.
                        OnSettingsAction.location(activity)
                    }

                    is DriveToViewDestination.AdsSettings -> {
                        if (OnSettingsAction.advertising(activity)) {
                            // nothing to do
                        } else {
                            // When advertising returns false, the call is answered now with the
                            // consent from the current app-state snapshot rather than waiting for
                            // a return from background; the observer registered above then finds
                            // the continuation inactive and only unregisters.
                            continuation.resume(
                                    OutboundFunctionCall(
                                            DriveToViewOutboundSuccessMessage(
                                                    DriveToViewOutboundMessagePayload(
                                                            driveToViewDestination.destination,
                                                            value = appStateRepository.snapshot()
                                                                    .advertisingConsent,
                                                    ),
                                            ),
                                    ),
                            )
                        }
                    }

                    is DriveToViewDestination.Premium -> {
                        actionFactory.navigateToPremiumUpsell.invoke()
                    }

                    is DriveToViewDestination.LearnMore -> {
                        actionFactory.learnMoreModal.invoke()
                    }
                }
            }
    }

    /**
     * Resumes the pending call with the destination's result once the activity returns from the background.
     */
    inner class DriveToViewObserver(
        private val activity: ComponentActivity,
        private val appStateRepository: AppStateRepository,
        private val continuation: CancellableContinuation<OutboundFunctionCall?>,
        private val jsContext: JSContext,
        private val scope: CoroutineScope,
    ) : LifecycleEventObserver {
        /**
         * Holds the coroutine launched by the latest onStart, so that onStop can cancel it.
         */
        private var job: Job by cancelingJob()
        /**
         * Stays false until the first stop. Adding an observer to an already-started activity
         * delivers ON_START right away, and that first start is ignored, so only a real return
         * from background resumes the call.
         */
        private var isFromBackground = false

        private fun onStart() {
            // For example, opening Dsr: the initial ON_START is skipped, leaving the app fires
            // ON_STOP and sets the flag, and coming back fires ON_START, which unregisters the
            // observer and resumes with a payload holding only Dsr's destination.
            job = scope.launch {
                // must return to activity first
                if (!isFromBackground) return@launch
                // Removal runs on Main because lifecycle registries require main-thread access. It
                // comes before the isActive check, so the observer also goes away when the call
                // has already finished or been cancelled.
                withContext(Dispatchers.Main) { activity.lifecycle.removeObserver(this@DriveToViewObserver) }
                // Skips the reply when the Ads branch already answered or the caller was
                // cancelled, because resuming an already-resumed continuation throws.
                if (!continuation.isActive) return@launch

                when (driveToViewDestination) {
                    is DriveToViewDestination.PrivacyPolicy,
                    is DriveToViewDestination.PrivacySettings,
                    is DriveToViewDestination.Dsr,
                    is DriveToViewDestination.DataVendors,
                    is DriveToViewDestination.DataPurposes,
                    is DriveToViewDestination.LearnMore,
                    is DriveToViewDestination.Premium,
                    -> continuation.resume(
                            OutboundFunctionCall(
                                    DriveToViewOutboundSuccessMessage(
                                            DriveToViewOutboundMessagePayload(
                                                    driveToViewDestination.destination,
                                            ),
                                    ),
                            ),
                    )

                    is DriveToViewDestination.AdsSettings -> {
                        // Suspends for the first value of the mapped app-state flow, so the reply
                        // carries the consent as it stands after the user returns.
                        val advertisingConsent =
                                appStateRepository.flow { it.advertisingConsent }.first()
                        continuation.resume(
                                OutboundFunctionCall(
                                        DriveToViewOutboundSuccessMessage(
                                                DriveToViewOutboundMessagePayload(
                                                        driveToViewDestination.destination,
                                                        value = advertisingConsent,
                                                ),
                                        ),
                                ),
                        )
                    }

                    is DriveToViewDestination.LocationSettings -> {
                        val destination = driveToViewDestination.destination
                        continuation.resume(
                                OutboundFunctionCall(
                                        DriveToViewOutboundSuccessMessage(
                                                DriveToViewOutboundMessagePayload(
                                                        destination,
                                                        value = jsContext.getLocationDisplayKey(),
                                                ),
                                        ),
                                ),
                        )
                    }
                }
            }
        }

        private fun onStop() {
            isFromBackground = true
            // Stops any onStart coroutine still running, such as the consent read, when the
            // activity goes to the background again.
            job.cancel()
        }

        private fun onDestroy() {
            // Unregisters once the activity is destroyed; the pending call is resumed only from
            // onStart.
            activity.lifecycle.removeObserver(this)
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // Only start, stop and destroy are handled; every other event is ignored.
            when (event) {
                Lifecycle.Event.ON_START -> onStart()
                Lifecycle.Event.ON_STOP -> onStop()
                Lifecycle.Event.ON_DESTROY -> onDestroy()
                else -> Unit
            }
        }
    }
}
