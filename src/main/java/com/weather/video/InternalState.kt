/*
 * Holds playback state as public mutable fields with no logic of its own. The engine starts
 * UNINITIALIZED, plays when ready, does not rewind at the end, and has no loop value set.
 */
package com.weather.video

class InternalState {
    var engineState: State = State.UNINITIALIZED
    var videoDuration: Long = 0
    var videoDurationIndex: Long = 0
    var index: RepeatablePosition = RepeatablePosition()
    var errorCounter: Int = 0
    var isPlayWhenReady: Boolean = true
    var shouldRewindToBeginningWhenEnded: Boolean = false
    /**
     * Nullable, so an unset value stays distinct from every count, zero included.
     */
    var loop: Int? = null

    override fun toString(): String {
        return "InternalState(engineState=$engineState, videoDuration=$videoDuration, videoDurationIndex=$videoDurationIndex, index=$index, errorCounter=$errorCounter, isPlayWhenReady=$isPlayWhenReady, shouldRewindToBeginningWhenEnded=$shouldRewindToBeginningWhenEnded, loop=$loop)"
    }
}
