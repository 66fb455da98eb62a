/*
 * Queues popup turns and holds, changes them only under one lock, and grants at most one turn at a
 * time. request and holdBack tie each turn or hold to the caller's scope job through a completion
 * handler, so an owner that finishes or is cancelled releases automatically; an explicit release
 * disposes that handler. Every release of a turn or a hold runs grantNextLocked again, which opens
 * the best waiting turn that passes the strictest live hold. The granted turn shows both on its
 * own isGranted flow and on current. Debug logging builds a message only after some adapter's
 * filter accepts it.
 */
package com.weather.corgikit.popups

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.job
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The live coordinator. Grants one turn at a time (by priority, then queue order), and
 * fails safe: an owner that has gone away never holds a turn or a hold.
 */
class MainPopupCoordinator(
    private val logger: Logger
) : PopupCoordinator {

    /**
     * Guards waiting, holds, holder and every grant decision, so a release racing a request always
     * sees a consistent queue.
     */
    private val lock = Any()
    /**
     * Holds turns not yet granted. List position breaks ties between equal priorities, and
     * inserting at the front is how ahead jumps the queue.
     */
    private val waiting = mutableListOf<Turn>() // insertion order
    /**
     * Holds the live holds; only the lowest ordinal among them affects granting.
     */
    private val holds = mutableListOf<Hold>()
    /**
     * Holds the open turn; while it is non-null, grantNextLocked grants nothing else.
     */
    private var holder: Turn? = null

    /**
     * Mirrors holder after each grant pass and goes back to null when a release leaves nothing
     * eligible.
     */
    private val _current = MutableStateFlow<PopupTurn?>(null)
    override val current: StateFlow<PopupTurn?> = _current.asStateFlow()

    inner class Turn(
        override val name: String,
        override val priority: PopupPriority
    ) : PopupTurn {
        // Written only under lock: set true on grant and false on release.
        val granted = MutableStateFlow(false)
        override val isGranted: StateFlow<Boolean> = granted.asStateFlow()
        // Holds the completion handle from the owner's job. Release disposes it, so a turn
        // released explicitly no longer leaves a handler on a job that outlives it.
        @Volatile var ownerHandle: DisposableHandle? = null
        // Set once released; guards both opening-on-a-gone-owner and double release.
        private val released = AtomicBoolean(false)
        fun isReleased(): Boolean = released.get()
        fun markReleased() { released.set(true) }
        override fun release() {
            // Only the first caller gets past here, whether an explicit release or the owner's
            // completion, so releaseTurn and the handle disposal run once.
            if (released.compareAndSet(false, true)) {
                releaseTurn(this)
                ownerHandle?.dispose()
                val ui = LoggingMetaTags.ui
                // Checks the filters before building the message, so nothing is formatted when no
                // adapter logs at debug level for this tag.
                if (logger.adapters.any { it.filter.d(TAG, ui) }) {
                    val message = "$name released its turn"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(TAG, ui)) adapter.d(TAG, ui.distinct(), message)
                    }
                }
            }
        }
    }

    /**
     * Follows the same release lifecycle as Turn, but a hold is never granted; it only narrows
     * which turns grantNextLocked may open.
     */
    inner class Hold(
        override val name: String,
        val priority: PopupPriority
    ) : PopupHold {
        @Volatile var ownerHandle: DisposableHandle? = null
        private val released = AtomicBoolean(false)
        fun isReleased(): Boolean = released.get()
        fun markReleased() { released.set(true) }
        override fun release() {
            if (released.compareAndSet(false, true)) {
                releaseHold(this)
                ownerHandle?.dispose()
                val ui = LoggingMetaTags.ui
                if (logger.adapters.any { it.filter.d(TAG, ui) }) {
                    val message = "$name released its hold"
                    for (adapter in logger.adapters) {
                        if (adapter.filter.d(TAG, ui)) adapter.d(TAG, ui.distinct(), message)
                    }
                }
            }
        }
    }

    override fun request(
        name: String,
        priority: PopupPriority,
        scope: CoroutineScope,
        ahead: Boolean
    ): PopupTurn {
        val turn = Turn(name, priority)
        // The scope must carry a Job; coroutineContext.job throws otherwise.
        val job = scope.coroutineContext.job
        // Fail safe: an owner that is already gone never gets queued.
        if (!job.isActive) {
            turn.markReleased() // no-op release
            val ui = LoggingMetaTags.ui
            if (logger.adapters.any { it.filter.d(TAG, ui) }) {
                val message = "$name ($priority) asked from an owner that is gone: not queued"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, ui)) adapter.d(TAG, ui.distinct(), message)
                }
            }
            return turn
        }
        // Release the moment the owner's job completes, whatever the cause.
        turn.ownerHandle = job.invokeOnCompletion { turn.release() }
        // If that handler fired synchronously, the turn is already released: don't enqueue.
        if (turn.isReleased()) {
            // The synchronous handler has already called releaseTurn, which found this turn in no
            // list, so only the handle is left to drop.
            turn.ownerHandle?.dispose()
            return turn
        }
        // The return inside synchronized leaves request altogether and skips the "asked" log when
        // the owner died after the first check.
        val granted = synchronized(lock) {
            // Re-check under the lock: the owner may have died since.
            if (turn.isReleased()) return turn
            // Inserting at the front only wins among equal priorities; grantNextLocked still picks
            // the lowest ordinal first.
            if (ahead) waiting.add(0, turn) else waiting.add(turn)
            // Grants at once if no turn is open and some waiter is eligible; the result is logged
            // outside the lock.
            grantNextLocked()
        }
        val ui = LoggingMetaTags.ui
        if (logger.adapters.any { it.filter.d(TAG, ui) }) {
            val message = "$name ($priority) asked for a turn"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, ui)) adapter.d(TAG, ui.distinct(), message)
            }
        }
        logGrant(granted)
        return turn
    }

    override fun holdBack(name: String, priority: PopupPriority, scope: CoroutineScope): PopupHold {
        val hold = Hold(name, priority)
        val job = scope.coroutineContext.job
        if (!job.isActive) {
            hold.markReleased()
            val ui = LoggingMetaTags.ui
            if (logger.adapters.any { it.filter.d(TAG, ui) }) {
                val message = "$name ($priority) held back from an owner that is gone: no hold"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, ui)) adapter.d(TAG, ui.distinct(), message)
                }
            }
            return hold
        }
        // Uses the same order as request: the handler is registered before the add, so a death
        // after the add is caught by the handler and a death before it by the re-check.
        hold.ownerHandle = job.invokeOnCompletion { hold.release() }
        if (!hold.isReleased()) {
            synchronized(lock) {
                // Double-check under the same lock release() takes, so a concurrent death and
                // explicit release cannot leave a dead hold in the list.
                if (hold.isReleased()) return hold
                // Adding a hold triggers no grant pass: a hold can only block grants, and it never
                // ends an open turn.
                holds.add(hold)
            }
            val ui = LoggingMetaTags.ui
            if (logger.adapters.any { it.filter.d(TAG, ui) }) {
                val message = "$name holds back turns below $priority"
                for (adapter in logger.adapters) {
                    if (adapter.filter.d(TAG, ui)) adapter.d(TAG, ui.distinct(), message)
                }
            }
        } else {
            // The owner's completion handler already ran: no hold to add.
            hold.ownerHandle?.dispose()
        }
        return hold
    }

    /** Grant the next eligible turn if no one holds one; return it for logging. */
    private fun grantNextLocked(): Turn? {
        if (holder != null) return null
        // With no holds, the last entry's ordinal lets every priority through. Example: holds at
        // TOOLTIP (2) and TOAST (1) give 1, so MODAL and TOAST waiters are eligible and TOOLTIP
        // waits.
        val holdPriority = holds.minOfOrNull { it.priority.ordinal } ?: PopupPriority.entries.last().ordinal
        val eligible = waiting.filter { it.priority.ordinal <= holdPriority }
        // minByOrNull keeps the first of equal ordinals, so the earliest same-priority waiter
        // wins. With waiting = [TOAST a, TOAST b, MODAL c], c is granted first, then a.
        val granted = eligible.minByOrNull { it.priority.ordinal }
        if (granted != null) waiting.remove(granted)
        holder = granted
        granted?.granted?.value = true
        _current.value = granted
        return granted
    }

    private fun logGrant(granted: Turn?) {
        if (granted == null) return
        val ui = LoggingMetaTags.ui
        if (logger.adapters.any { it.filter.d(TAG, ui) }) {
            val message = "turn: ${granted.name}"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, ui)) adapter.d(TAG, ui.distinct(), message)
            }
        }
    }

    private fun releaseTurn(turn: Turn) {
        val granted: Turn?
        synchronized(lock) {
            // Cleared whether the turn was open or only waiting.
            turn.granted.value = false
            if (holder === turn) holder = null
            // Removing a turn that is not waiting does nothing, so this one path serves both a
            // waiting turn and an open turn.
            waiting.remove(turn)
            // Runs even when the released turn was only waiting; if another turn is still open, it
            // returns null and nothing is logged.
            granted = grantNextLocked()
        }
        logGrant(granted)
    }

    private fun releaseHold(hold: Hold) {
        val granted: Turn?
        synchronized(lock) {
            // Lifting a hold can make waiters eligible that it had blocked, so a grant pass
            // follows.
            holds.remove(hold)
            granted = grantNextLocked()
        }
        logGrant(granted)
    }

    private companion object {
        const val TAG = "PopupCoordinator"
    }
}
