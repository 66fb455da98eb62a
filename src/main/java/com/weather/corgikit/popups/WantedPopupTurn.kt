/*
 * Ties a popup's wish to be shown to a queued turn from a PopupCoordinator. The caller calls
 * update repeatedly with the current wanted state: the first call that wants the popup requests a
 * turn, and a call that no longer wants it releases the turn. The held turn and the job that
 * collects its grant are shared state, and release clears both together.
 */
package com.weather.corgikit.popups

import com.weather.util.coroutines.cancelingJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Holds a [PopupTurn] from the [coordinator] for as long as the popup is wanted.
 *
 * @property coordinator the [PopupCoordinator] that grants this turn.
 * @property name the popup name registered with the [coordinator].
 * @property priority the popup priority registered with the [coordinator].
 * @property scope the [CoroutineScope] used to request the turn and watch for grants.
 * @property onGrantChanged called whenever the grant emits, so the caller can re-run its own update.
 */
class WantedPopupTurn(
    private val coordinator: PopupCoordinator,
    private val name: String,
    private val priority: PopupPriority,
    private val scope: CoroutineScope,
    private val onGrantChanged: () -> Unit,
) {
    private var turn: PopupTurn? = null
    private var turnJob: Job by cancelingJob()

    /** Drops any held turn so queued popups can advance. */
    fun release() {
        // Returning early when nothing is held means calling update(false) again and again does no
        // work.
        val current = turn ?: return
        // Clearing the field first means a later update(true) sees null and requests a fresh turn.
        turn = null
        // The watcher is cancelled before the turn is handed back, so onGrantChanged stops being
        // driven by a turn this object no longer holds.
        turnJob.cancel()
        current.release()
    }

    /**
     * Drives a held turn from a non-suspending context.
     *
     * While wanted, a turn is requested once and held, and its grant is watched so [onGrantChanged] runs on every emission.
     * When no longer wanted, any held turn is dropped so queued popups can advance.
     *
     * @param wanted the desired wanted state.
     * @return whether the popup is wanted and has been granted its turn.
     */
    fun update(wanted: Boolean): Boolean {
        if (!wanted) {
            release()
            return false
        }

        // A null turn is the only trigger to request, so repeated update(true) calls reuse one
        // request and one watcher job.
        if (turn == null) {
            val requested = coordinator.request(name, priority, scope).also { turn = it }
            turnJob = scope.launch {
                requested.isGranted.collect { onGrantChanged() }
            }
        }
        // Reads the grant's current value without waiting, so this returns false until the
        // coordinator grants. The watcher's onGrantChanged then lets the caller call update again.
        return turn?.isGranted?.value == true
    }
}
