/*
 * Turns two boolean flows and a popup-coordinator turn into the shown state of the swipe
 * onboarding tooltip. A pipeline launched at construction combines the two flows, requests a turn
 * only while eligible, and passes each distinct result to onShown. onShown updates the state flow
 * and restarts the scrim-tap timer.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import com.weather.corgikit.popups.PopupCoordinator
import com.weather.corgikit.popups.PopupPriority
import com.weather.util.coroutines.cancelingJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.*

/**
 * Decides when the swipe onboarding tooltip is shown.
 *
 * Shows while [wanted] is true, [isModalOpen] is false, and a tooltip popup turn is granted.
 * Once shown, the scrim becomes tappable after [SCRIM_TAP_DELAY_MS].
 */
class SwipeOnboardingGate(
    wanted: Flow<Boolean>,
    isModalOpen: Flow<Boolean>,
    private val popupCoordinator: PopupCoordinator,
    private val scope: CoroutineScope,
) {
    private val _shown = MutableStateFlow(false)
    val shown: StateFlow<Boolean> = _shown.asStateFlow()

    var isScrimTapEnabled: Boolean = false
        private set
    private var scrimTapJob by cancelingJob()

    init {
        scope.launch {
            // transformLatest cancels the running turnGranted flow when eligibility flips, so a
            // modal opening while shown emits false and gives the turn back.
            combine(wanted, isModalOpen) { w, m -> w && !m }
                .distinctUntilChanged()
                .transformLatest { eligible ->
                    emitAll(if (eligible) turnGranted() else flowOf(false))
                }
                .distinctUntilChanged()
                .collect { onShown(it) }
        }
    }

    private fun onShown(shown: Boolean) {
        _shown.value = shown
        // Reset on every change, so a hidden tooltip is never tappable and each new showing waits
        // the full delay.
        isScrimTapEnabled = false
        scrimTapJob.cancel()
        if (shown) {
            scrimTapJob = scope.launch {
                delay(SCRIM_TAP_DELAY_MS)
                isScrimTapEnabled = true
            }
        }
    }

    /** Requests a tooltip popup turn for the lifetime of the flow and emits whether it is granted;
     * the turn is released when collection ends. */
    private fun turnGranted(): Flow<Boolean> = channelFlow {
        // The channelFlow's own scope ties the request to this collection.
        val turn = popupCoordinator.request(TURN_NAME, PopupPriority.TOOLTIP, this)
        try {
            turn.isGranted.collect { send(it) }
        } finally {
            // Runs on cancellation as well as normal completion.
            turn.release()
        }
    }

    companion object {
        /** Delay before the scrim becomes tappable. */
        const val SCRIM_TAP_DELAY_MS = 3000L
        const val TURN_NAME = "tooltip:swipe-onboarding"
    }
}
