/*
 * Declares the popup scheduling contract: callers ask for a turn or a hold tied to a coroutine
 * scope, watch current or isGranted, and release when done.
 */
package com.weather.corgikit.popups

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Implementations hand out turns and holds that end only through release or through the end of the
 * owner scope.
 */
interface PopupCoordinator {
    /** The turn currently granted, or null. */
    val current: StateFlow<PopupTurn?>

    /**
     * Queue for a turn. Grant order: highest priority first, queue order among equals. A
     * waiting turn that outranks the open turn waits; it never preempts. An owner that is
     * already gone gets a turn no one will ever open: dismissed, never queued.
     *
     * [ahead] puts the turn in front of the turns already waiting; priority still decides
     * which turn is granted.
     */
    fun request(
        name: String,
        priority: PopupPriority,
        scope: CoroutineScope,
        ahead: Boolean = false
    ): PopupTurn

    /**
     * Block turn grants below [priority] for as long as the hold is live, without
     * taking a turn. Scope handling matches [request]. A turn already granted is not ended.
     */
    fun holdBack(name: String, priority: PopupPriority, scope: CoroutineScope): PopupHold
}
