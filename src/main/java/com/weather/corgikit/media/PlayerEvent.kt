/*
 * Names the player state transitions. Each constant carries a readable label that toString wraps,
 * so GO_PLAY prints PlayerEvent('transition to Play').
 */
package com.weather.corgikit.media

enum class PlayerEvent(private val eventName: String) {
    UNINITIALIZE("transition to Uninitialized"),
    GO_INITIALIZE("transition to Initialized"),
    GO_PREPARING("transition to Preparing media"),
    GO_ERROR("transition to Error"),
    GO_PLAY("transition to Play"),
    GO_PAUSE("transition to Pause"),
    GO_END("transition to End"),
    GO_CALCULATE("transition to Calculate");
    override fun toString() = "PlayerEvent('$eventName')"
}
