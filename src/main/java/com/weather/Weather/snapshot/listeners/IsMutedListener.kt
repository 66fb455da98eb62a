package com.weather.Weather.snapshot.listeners

/**
 * Shared mute state. Since it is a var, implementers must both report and accept changes.
 */
interface IsMutedListener {
    var isMuted: Boolean
}
