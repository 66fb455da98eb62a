package com.weather.video

/**
 * What a [Filter] asks the player to do next. delay is read only with SCHEDULE_DELAYED_PAUSE: the
 * milliseconds left before the pause. An enum constant is one shared instance, so each examine
 * call that schedules a pause overwrites the delay of the previous one.
 */
enum class FilterAction {
    NO_ACTION, // keep playing
    END_VIDEO, // end this media
    SCHEDULE_DELAYED_PAUSE; // pause after delay

    var delay: Long = 0L
}
