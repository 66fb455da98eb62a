package com.weather.Weather.app

/** Where an avatar view stands: the navigation bar, the settings screen or the manage-profile screen. */
enum class AvatarScreen {
    NAV,
    SETTINGS,
    MANAGE_PROFILE;

    companion object {
        /** The screen of an AvatarView's avatarScreen attribute (its position here); NAV if out of range. */
        @JvmStatic
        fun fromId(id: Int): AvatarScreen = entries.getOrElse(id) { NAV }
    }
}
