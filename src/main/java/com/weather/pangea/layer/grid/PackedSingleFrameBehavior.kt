package com.weather.pangea.layer.grid

/** Rules for how to show single packed grids during loading and animation. */
enum class PackedSingleFrameBehavior {

    /** Single frame behavior is disabled. */
    DISABLED,

    /** Use a single frame first. */
    SINGLE_FRAME_FIRST,

    /** Use a single frame on animation. */
    SINGLE_FRAME_ON_ANIMATION
}
