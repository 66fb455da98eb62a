/*
 * Runs a state transition by logging it, calling exitState on the old state, and then calling
 * beginState on the new one, with the same presenter and parameters.
 */
package com.weather.corgikit.media

fun stateEntryExitMethodsCall(fromState: VideoPlayerState,
                              state: VideoPlayerState,
                              playerEvent: PlayerEvent,
                              presenter: VideoPlayerPresenter,
                              stateParameterVideo: VideoPlayerStateParameters){
    VideoPlayerState.logStateTransition(fromState, state, playerEvent)
    fromState.exitState(presenter, stateParameterVideo)
    state.beginState(presenter, stateParameterVideo)
}
