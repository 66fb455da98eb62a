package com.weather.Weather.app

/** Where an avatar view stands: the navigation bar, the settings screen or the manage-profile screen. */
enum class AvatarScreen {
    NAV,
    SETTINGS,
    MANAGE_PROFILE
}
