package com.weather.videokit.compose

import com.weather.util.enums.EnumConverter

/**
 * Controls how video thumbnails are resized to fit the view.
 *
 * One of the following values:
 * * [RESIZE_MODE_FIT]
 * * [RESIZE_MODE_FIXED_WIDTH]
 * * [RESIZE_MODE_FIXED_HEIGHT]
 * * [RESIZE_MODE_FILL]
 * * [RESIZE_MODE_ZOOM]
 */
enum class ResizeMode(override val key: String, val platformValue: Int): EnumConverter<ResizeMode> {
    /** Makes the resized video fit within this [MediaPlayerComposable]. */
    RESIZE_MODE_FIT("0", 0),

    /** Sets the width to fit this [MediaPlayerComposable], and crops the height as necessary.  */
    RESIZE_MODE_FIXED_WIDTH("1", 1),

    /** Sets the height to fit this [MediaPlayerComposable], and crops the width as necessary.  */
    RESIZE_MODE_FIXED_HEIGHT("2", 2),

    /** Makes the resized video fill this [MediaPlayerComposable] completely.  */
    RESIZE_MODE_FILL("3", 3),

    /** Zooms the video thumbnail.  */
    RESIZE_MODE_ZOOM("4", 4),

    /** Showing video thumbnail as-is  */
    IGNORE("UNDEFINED", -1);

    /**
     * IGNORE is the default. Its key "UNDEFINED" and platformValue -1 fall outside the numeric 0
     * to 4 values that the other modes share.
     */
    override val default: ResizeMode
        get() = IGNORE
}
