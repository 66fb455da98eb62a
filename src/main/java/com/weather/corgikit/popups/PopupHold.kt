/*
 * Handle for a live hold that blocks lower-priority turn grants.
 */
package com.weather.corgikit.popups

interface PopupHold {
    val name: String
    /** Idempotent: lifts the hold (if an owner death has not already) and re-grants the next turn. */
    fun release()
}
