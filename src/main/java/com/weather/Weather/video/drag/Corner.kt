package com.weather.Weather.video.drag

/**
 * A corner of the screen where the draggable (picture-in-picture) video settles: top left, top
 * right, bottom left, bottom right. Its permanent string is what the video prefs store.
 */
enum class Corner {
    TL, TR, BL, BR;

    fun toPermanentString(): String = name

    companion object STATIC {
        /** Text that names no corner (or none at all) gives TR, the corner a video starts at. */
        fun fromPermanentString(value: String?): Corner = values().firstOrNull { it.name == value } ?: TR
    }
}
