/*
 * Lifecycle values that the listener and reset set on the ad player.
 */
package com.weather.ads.imads

enum class State {
    UNINITIALIZED,
    PLAY,
    PAUSE,
    ERROR
}
