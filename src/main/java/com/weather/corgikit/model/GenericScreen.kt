package com.weather.corgikit.model

data class GenericScreen(
    override val shouldShow: Boolean = true,
    override val pageKey: String,
    override val resetFromBackground: Boolean
) : Screen {
    /**
     * Always empty and declared in the body, so it is excluded from equals, hashCode and copy.
     */
    override val children: List<String> = ArrayList()
}
