/*
 * Lists five engine states; InternalState starts in UNINITIALIZED.
 */
package com.weather.video

enum class State {
    UNINITIALIZED,
    PLAY,
    PAUSE,
    STOP,
    ERROR
}
