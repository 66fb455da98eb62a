package com.weather.corgikit.sdui.designlib.places

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * UX-layer "soft delete" for saved places.
 *
 * Deleting a place in the UI should feel immediate: the row disappears right away.
 * However, data removal should only happen if the user does NOT undo within the undo window passed to [mark].
 *
 * This helper:
 * - Optimistically hides a place from the list via [idsFlow]
 * - Schedules the real delete operation via [mark]
 * - Cancels the pending work and restores the place via [unmark] (Undo)
 */
class PendingPlaceDeletions(private val scope: CoroutineScope) {
    /**
     * Current set of place IDs that are pending deletion.
     *
     * The list UI should filter out any of these IDs so the place disappears immediately.
     */
    private val _ids = MutableStateFlow<Set<String>>(emptySet())
    val idsFlow: StateFlow<Set<String>> = _ids.asStateFlow()

    /**
     * commitAction is kept so the commit-all paths can run it without waiting for the timer.
     */
    class PendingEntry(
        val timer: Job,
        val commitAction: suspend (String) -> Unit,
        /** Monotonic once-per-[mark] ID. Prevents cancelled-but-still-running timers from nuking a later re-mark of the same placeId. */
        val cycle: Long
    )

    // Mutable map guarded by timersLock — may be mutated from any coroutine/dispatcher; do not assume single-thread confinement.
    private val timers: MutableMap<String, PendingEntry> = mutableMapOf()
    private val timersLock = Any()

    // Monotonic generation counter — increment only inside synchronized(timersLock).
    // Stamped on each PendingEntry; commit() compares it before deleting from _ids so a
    // cancelled-but-already-running timer cannot remove a fresh re-mark of the same placeId.
    private var cycleCounter: Long = 0

    private val commitMutex = Mutex()
    /**
     * Entries leave this set only when the same ID is marked again.
     */
    private val committed: MutableSet<String> = linkedSetOf()

    private val committedLock = Any()

    /**
     * Returns the local IDs currently waiting to be committed, without cancelling timers.
     * Does NOT acquire commitMutex.
     */
    val pendingIds: Set<String> get() = _ids.value

    /**
     * True if the given local place ID is currently pending deletion.
     */
    fun isPending(placeId: String): Boolean = _ids.value.contains(placeId)

    /**
     * Marks [placeId] as pending deletion.
     *
     * The ID is immediately added to [idsFlow] (optimistic UI).
     *
     * After [undoWindowMs], [commitAction] is invoked unless [unmark] is called first.
     *
     * If you call [mark] again for the same [placeId], the previous pending operation is cancelled and the timer resets.
     *
     * @param placeId The local place ID to hide immediately.
     * @param undoWindowMs Milliseconds the user has to tap “Undo” before deletion commits.
     * @param commitAction The real operation to execute after the undo window expires.
     */
    fun mark(
        placeId: String,
        undoWindowMs: Long,
        commitAction: suspend (String) -> Unit
    ) {
        // This must happen before the timer launches, because commit skips IDs missing from _ids.
        _ids.update { it + placeId }
        // A re-mark clears any earlier commit record, so this generation can commit again.
        synchronized(committedLock) { committed.remove(placeId) }
        synchronized(timersLock) {
            // Cancelling stops a previous timer that is still in its delay or waiting on the
            // mutex. A commitAction already running is NonCancellable and finishes.
            timers.remove(placeId)?.timer?.cancel()
            // Each mark gets a fresh cycle. Marking a place twice gives cycles 1 and 2; a late
            // commit from cycle 1 finds cycle 2 in timers and leaves the place hidden.
            val cycle = ++cycleCounter
            // Timer body launches commit(cycle) — timers/committed/_ids cleanup is inside commit's commitMutex.withLock.
            val timer = scope.launch {
                delay(undoWindowMs)
                commit(placeId, commitAction, cycle)
            }
            timers[placeId] = PendingEntry(timer, commitAction, cycle)
        }
    }

    /**
     * Cancels a pending deletion and restores the item (Undo).
     * Safe to call even if [placeId] is not currently pending (no-op).
     */
    fun unmark(placeId: String) {
        // This does not wait on commitMutex, so a commit already inside commitAction still
        // completes. tryUnmark tells the caller whether Undo won.
        _ids.update { it - placeId }
        synchronized(timersLock) { timers.remove(placeId)?.timer?.cancel() }
    }

    /**
     * Serialized Undo: runs under commitMutex, so it cannot interleave with [commit].
     *
     * If the delete has not been committed yet, the item is restored and its timer cancelled.
     * If it has already been committed, nothing is touched.
     *
     * ## Returns:
     * [`true`] if the item was restored (Undo succeeded).
     * [`false`] if the delete already committed (Undo lost).
     */
    suspend fun tryUnmark(placeId: String): Boolean {
        // Holding the mutex means an in-flight commit finishes first; the result then reflects it.
        return commitMutex.withLock {
            val alreadyCommitted = synchronized(committedLock) { committed.contains(placeId) }
            if (alreadyCommitted) {
                false
            } else {
                _ids.update { it - placeId }
                synchronized(timersLock) { timers.remove(placeId)?.timer?.cancel() }
                true
            }
        }
    }

    /**
     * Runs [commitAction] for [placeId] exactly once, then narrowly clears the optimistic-hide marker for THIS entry only.
     *
     * Shared by the [mark] timer body and the commit-all paths as one idempotency guard. When [cycle] is provided
     * and does not match [timers]`[placeId].cycle`, the `finally` block skips timer/[_ids] cleanup — a re-[mark] raced in
     * and already replaced both the timer entry and the [_ids] entry for this `placeId`. [commitAction] still runs for this
     * generation.
     */
    suspend fun commit(
        placeId: String,
        commitAction: suspend (String) -> Unit,
        cycle: Long? = null
    ) {
        commitMutex.withLock {
            // An ID no longer hidden was undone, so its commit is skipped. This also covers
            // commits that commitAllNow launched before an unmark.
            if (!_ids.value.contains(placeId)) return
            val alreadyCommitted = synchronized(committedLock) { placeId in committed }
            if (alreadyCommitted) return
            // The ID is recorded before commitAction runs, so it never runs twice for one mark,
            // even if the action throws. tryUnmark, waiting on the same mutex, then reports false.
            synchronized(committedLock) { committed.add(placeId) }
            try {
                // NonCancellable shields the commit action from cancellation of the calling coroutine.
                withContext(NonCancellable) {
                    commitAction(placeId)
                }
            } finally {
                synchronized(timersLock) {
                    val current = timers[placeId]
                    // Stale-timer guard: a cancelled-but-already-running generation must not delete a fresh re-mark.
                    if (cycle == null || current == null || current.cycle == cycle) {
                        _ids.update { it - placeId }
                        timers.remove(placeId)
                    }
                }
            }
        }
    }

    /**
     * Removes the timer entry of every currently-pending placeId, cancels its timer, and returns
     * (placeId, commitAction, cycle) for each removed entry.
     *
     * Runs entirely inside its own `synchronized(timersLock)` block; callers launch the commits
     * outside of it.
     */
    private fun snapshotAndCancelPendingTimers(): List<Triple<String, suspend (String) -> Unit, Long>> =
        synchronized(timersLock) {
            val snapshot = mutableListOf<Triple<String, suspend (String) -> Unit, Long>>()
            // Only IDs still hidden are collected. Removing each entry here means a second
            // commitAll finds nothing left to launch for it.
            _ids.value.forEach { placeId ->
                timers.remove(placeId)?.let { entry ->
                    entry.timer.cancel()
                    snapshot += Triple(placeId, entry.commitAction, entry.cycle)
                }
            }
            snapshot
        }

    /**
     * Commits every currently-pending place deletion immediately, without waiting
     * for the undo window to expire.
     *
     * The commits are launched in [scope] and not awaited.
     */
    fun commitAllNow() {
        snapshotAndCancelPendingTimers().forEach { (placeId, commitAction, cycle) ->
            scope.launch { commit(placeId, commitAction, cycle) }
        }
    }

    /**
     * [commitAllNow] plus suspend-join on every launched commit job so callers can await full drain before moving on.
     */
    suspend fun commitAllNowAndJoin() {
        val jobs = snapshotAndCancelPendingTimers().map { (placeId, commitAction, cycle) ->
            scope.launch { commit(placeId, commitAction, cycle) }
        }
        // This only returns once every launched commit has finished or been cancelled.
        jobs.joinAll()
    }
}
