package com.weather.Weather.ads.imads

/**
 * States represent the states allowed by the
 * AdVideoPlayer state machine.
 */
enum class State {
    /**
     * init only runs while the state is UNINITIALIZED, and clear() returns it here.
     */
    UNINITIALIZED,
    PLAY,
    PAUSE,
    STOP,
    ERROR
}
