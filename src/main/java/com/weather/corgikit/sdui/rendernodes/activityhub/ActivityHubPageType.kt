/*
 * Enumerates seven activity page kinds, each mapped to a lowercase string key through
 * EnumConverter.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import com.weather.util.enums.EnumConverter

enum class ActivityHubPageType(override val key: String) : EnumConverter<ActivityHubPageType> {
    Running("running"),
    Cycling("cycling"),
    Hiking("hiking"),
    Tennis("tennis"),
    Golf("golf"),
    Gardening("gardening"),
    Camping("camping"),
    ;

    /**
     * Running is returned as the default value.
     */
    override val default: ActivityHubPageType
        get() = Running
}
