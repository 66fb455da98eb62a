package com.weather.videokit.compose

/**
 * Handles entering/exiting fullscreen within a player.
 */
public interface FullScreenHandler {
    /**
     * Handle entering fullscreen.
     */
    public fun onEnterFullScreen() {
    }

    /**
     * Handle exiting from fullscreen.
     */
    public fun onExitFullScreen() {
    }

    /**
     * Implement any state reset here.
     */
    public fun reset() {
    }

    /**
     * The companion keeps every empty default, so FullScreenHandler itself works as a do-nothing
     * handler.
     */
    public companion object : FullScreenHandler
}
