package com.weather.ads2.daybreak

/** Whether a premium ad's background is light or dark, so the text over it can take the other. */
enum class AdDisplayMode {
    LIGHT,
    DARK,
    UNKNOWN,
}
