package com.weather.corgikit.media

fun VideoPlayerState.stateEntryExitMethodsCall(state: VideoPlayerState,
                                               playerEvent: PlayerEvent,
                                               presenter: VideoPlayerPresenter,
                                               stateParameterVideo: VideoPlayerStateParameters){
    // The old state exits before the new one begins, so both see the same parameters in order.
    VideoPlayerState.logStateTransition(this, state, playerEvent)
    this.exitState(presenter, stateParameterVideo)
    state.beginState(presenter, stateParameterVideo)
}
