/*
 * Watches the user-change stream and, after each new registration, runs any queued post sign-up
 * actions once no modal is open, then empties the queue. onStart starts collection on the default
 * dispatcher and onStop cancels it. Each Registered event is handled in its own child coroutine,
 * so collection keeps going while a handler waits. A mutex lets only one handler wait, poll and
 * clear at a time, and the queue is also cleared on logout.
 */
package com.weather.Weather.startup

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import com.weather.corgikit.sdui.rendernodes.profile.PostSignUpActionQueue
import com.weather.upsx.UpsxLib
import com.weather.upsx.model.UserChangedEvent
import com.weather.util.coroutines.AppDispatchers
import com.weather.util.coroutines.cancelingJob
import com.weather.util.coroutines.createScope
import com.weather.util.logging.Logger
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Listens for fresh user registrations and drains the actions queued in the
 * [PostSignUpActionQueue] once the UI is stable.
 *
 * Behavior on a regular registration:
 *   1. Wait (bounded by [SIGN_UP_SHEET_CLOSE_TIMEOUT]) for all modals to be closed and to
 *      stay closed for [UI_STABILITY_DELAY_MS].
 *   2. Drain the [PostSignUpActionQueue] on [AppDispatchers.main].
 *
 * On any other registration method the wait for stably closed modals is not bounded.
 *
 * The queue is always cleared afterwards, and on logout.
 */
class PromotionalPartnerSubJob(
    private val logger: Logger,
    private val upsxLib: UpsxLib,
    private val applicationModal: ApplicationModal,
    private val postSignUpActionQueue: PostSignUpActionQueue,
    private val dispatchers: AppDispatchers,
) : LifeCycleSubJob {

    private val coroutineScope = createScope(TAG, dispatcher = dispatchers.default)
    private var userChangesJob: Job by cancelingJob()

    // Overlapping Registered events suspend on mutex.lock instead of handling the queue
    // concurrently.
    private val mutex = Mutex()

    override suspend fun onStart() {
        logger.d(TAG, LoggingMetaTags.upsx) { "onStart - starting user registration monitoring" }
        // The collector's launch is the parent of every registration handler, so cancelling this
        // job in onStop also cancels handlers that are still waiting, and their finally blocks
        // still clear the queue.
        userChangesJob = coroutineScope.launch {
            upsxLib.userChangesFlow.collect { event -> handleUserChangedEvent(event) }
        }
    }

    override suspend fun onStop() {
        logger.d(TAG, LoggingMetaTags.upsx) { "onStop - cancelling user registration monitoring" }
        userChangesJob.cancel()
    }

    /**
     * Because this is a CoroutineScope extension, launch below starts a child of the collector
     * instead of suspending collection until the modals close.
     */
    private fun CoroutineScope.handleUserChangedEvent(event: UserChangedEvent) {
        when (event) {
            is UserChangedEvent.Registered -> {
                logger.d(TAG, LoggingMetaTags.upsx) { "New registration detected, methodType=${event.methodType}" }
                launch {
                    // Only a methodType of exactly "regular" gives isSocial = false and the
                    // 15-second bounded wait. Any other value waits with no time limit.
                    handleNewRegistration(isSocial = event.methodType != "regular")
                }
            }
            is UserChangedEvent.LoggedOut -> {
                logger.d(TAG, LoggingMetaTags.upsx) { "User logged out, dropping any pending offer" }
                // This empties the queue even while a registration handler is still waiting on
                // modals, so that handler may find nothing to run.
                postSignUpActionQueue.clear()
            }
            is UserChangedEvent.LoggedIn ->
                logger.d(TAG, LoggingMetaTags.upsx) { "User logged in (not new registration), skipping" }
            UserChangedEvent.Updated -> Unit
        }
    }

    /**
     * Suspends until no modal is open and none reopens within [UI_STABILITY_DELAY_MS].
     */
    private suspend fun awaitModalsStablyClosed() {
        // For example, a modal closes at t=0 and reopens at 400 ms, so the loop starts again. It
        // closes at 2 s and stays closed, so the method returns at 3 s.
        while (true) {
            applicationModal.isModalOpen.first { !it }
            // A Long timeout is in milliseconds. The result is null only when no open state
            // appeared during the window.
            val reopened = withTimeoutOrNull(UI_STABILITY_DELAY_MS) {
                applicationModal.isModalOpen.first { it }
            }
            if (reopened == null) return
        }
    }

    private suspend fun handleNewRegistration(isSocial: Boolean) {
        mutex.withLock {
            try {
                if (isSocial) {
                    awaitModalsStablyClosed()
                    logger.d(TAG, LoggingMetaTags.upsx) { "Sign-up sheet and email opt-in closed, UI stable" }
                } else {
                    // Bound the wait so a separately-stuck modal can't permanently starve the queue.
                    val stable = withTimeoutOrNull(SIGN_UP_SHEET_CLOSE_TIMEOUT) {
                        awaitModalsStablyClosed()
                    }
                    // A null result means the 15 seconds ran out. Execution still falls through
                    // and drains the queue.
                    if (stable == null) {
                        logger.w(TAG, LoggingMetaTags.upsx) { "Modals still open after $SIGN_UP_SHEET_CLOSE_TIMEOUT, continuing anyway" }
                    } else {
                        logger.d(TAG, LoggingMetaTags.upsx) { "Sign-up sheet closed, UI stable" }
                    }
                }

                // An early return here still runs the finally block.
                val actions = postSignUpActionQueue.poll() ?: return

                logger.d(TAG, LoggingMetaTags.upsx) { "Invoking ${actions.size} post sign-up action(s)" }
                // Actions run one after another on the main dispatcher, in list order.
                withContext(dispatchers.main) {
                    actions.forEach { it.invoke() }
                }
            } finally {
                // This runs on success, early return, exception or cancellation. A handler that
                // was waiting on the mutex then sees only actions queued after this point.
                postSignUpActionQueue.clear()
            }
        }
    }

    companion object {
        private const val TAG = "PromotionalPartnerSubJob"
        private const val UI_STABILITY_DELAY_MS = 1000L
        private val SIGN_UP_SHEET_CLOSE_TIMEOUT = 15.seconds
    }
}
