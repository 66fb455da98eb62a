package com.weather.corgikit.sdui.designlib.videodriver

/**
 * The state of a tag: none, locked or unlocked.
 */
enum class TagState {
    /**
     * Entry order sets each ordinal, so reordering changes them.
     */
    NONE,

    LOCKED,

    UNLOCKED,
}
