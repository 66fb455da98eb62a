/*
 * Represents the states of a save attempt; only Success and Error carry data, a routine id or a
 * message.
 */
package com.weather.corgikit.sdui.rendernodes.routines

sealed class SaveState {
    data object Idle : SaveState()

    data object Saving : SaveState()

    data object RequiresAuth : SaveState()

    data object LimitReached : SaveState()

    data class Success(
        val routineId: String
    ) : SaveState()

    data class Error(
        val message: String
    ) : SaveState()
}
