/*
 * Handle for one queued or open popup turn; its owner waits on isGranted before showing anything.
 */
package com.weather.corgikit.popups

import kotlinx.coroutines.flow.StateFlow

interface PopupTurn {
    val name: String
    val priority: PopupPriority
    /** True while this turn alone may open a surface. */
    val isGranted: StateFlow<Boolean>
    /** Idempotent: cancels the waiting request or ends the open turn. */
    fun release()
}
