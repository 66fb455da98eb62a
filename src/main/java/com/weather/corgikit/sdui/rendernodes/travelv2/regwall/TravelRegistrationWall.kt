package com.weather.corgikit.sdui.rendernodes.travelv2.regwall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.view.RootRefreshState
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.CurrentUserType
import com.weather.util.logging.Logger
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The registration wall for gated travel actions.
 *
 * While signed out, a gated action is withheld: its [TravelResumeAction] is marked pending in the
 * [TravelRegistrationResumeStore] and the wall is presented. [ResumeHandler] runs the action once the
 * user becomes [CurrentUserType.Registered] and the modal is closed, without a re-tap. If the resumed
 * action opens no modal, a warning is logged and the user has to tap again.
 */
class TravelRegistrationWall(
    private val gate: TravelRegistrationGate,
    private val resumeStore: TravelRegistrationResumeStore,
    private val applicationModal: ApplicationModal,
    private val upsxLib: UpsxLib,
    private val logger: Logger,
    private val isSignedOut: () -> Boolean,
    /** Presents the wall for [resume]. */
    private val presentWall: (TravelResumeAction) -> Unit,
) {
    /**
     * Passes the tap to the [TravelRegistrationGate]. When the gate decides on the wall, [resume] is
     * marked pending and the wall is presented.
     */
    fun onTap(resume: TravelResumeAction, action: () -> Unit) {
        if (gate.onTap(isSignedOut(), action) == GateDecision.Wall) {
            // Mark before presenting, so pending already equals resume when the wall's modal state
            // changes and ResumeHandler re-checks.
            resumeStore.mark(resume)
            presentWall(resume)
        }
    }

    /**
     * Wraps a gated [action] for [resume] so that invoking it goes through [onTap].
     */
    fun gated(resume: TravelResumeAction, action: () -> Unit): () -> Unit = { onTap(resume, action) }

    /**
     * Resumes the gated [action] for [resume] after sign-in without a re-tap. The check re-runs whenever
     * the pending action, the root refresh state or the modal open state changes.
     */
    @Composable
    fun ResumeHandler(resume: TravelResumeAction, action: () -> Unit) {
        val pending by resumeStore.pending.collectAsState()
        val refresh by RootRefreshState.state.collectAsState()
        val modalOpen by applicationModal.isModalOpen.collectAsState()
        // A change of any key cancels the running effect and starts it again, including mid-wait
        // in the 5 s timeout or the 500 ms delay.
        LaunchedEffect(pending, refresh, modalOpen) {
            // Only resume our own pending action.
            if (pending != resume) return@LaunchedEffect
            // Wait until the modal is closed; a later change of the open state re-launches this effect.
            if (modalOpen) return@LaunchedEffect
            // Give up silently if the user does not become registered in time.
            val registered = withTimeoutOrNull(5_000L) {
                // Suspends until the flow emits Registered; after 5 s it yields null and the
                // effect returns, leaving the mark in place.
                upsxLib.userTypeFlow.first { it == CurrentUserType.Registered }
            } ?: return@LaunchedEffect
            // Let the signed-in session settle before running the action.
            delay(500L)
            // The action runs only when consume succeeds for resume. Any change of pending,
            // refresh or modalOpen can cancel and restart this effect during the waits above, so
            // this check is the last step before running it.
            if (!resumeStore.consume(resume)) return@LaunchedEffect
            logger.d("TravelRegistrationWall", LoggingMetaTags.module) {
                "resuming gated action after sign-in; action=$resume"
            }
            action()
            // The resumed action is expected to open a modal shortly.
            withContext(NonCancellable) {
                val opened = withTimeoutOrNull(1_500L) {
                    // Completes on the first true emission; null means no modal opened within 1.5 s.
                    applicationModal.isModalOpen.first { it }
                }
                if (opened == null) {
                    logger.w("TravelRegistrationWall", LoggingMetaTags.module) {
                        "resumed action opened nothing; the user must tap again; action=$resume"
                    }
                }
            }
        }
    }
}
