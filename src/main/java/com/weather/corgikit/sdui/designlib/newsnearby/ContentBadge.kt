package com.weather.corgikit.sdui.designlib.newsnearby

/** Badge type indicating the origin or priority of the content. */
sealed class ContentBadge {
    /** Breaking news badge. */
    data object Breaking : ContentBadge()

    /** Local news badge. */
    data object Local : ContentBadge()
}
