/*
 * Screen identified by a page key, with defaulted flags and no children.
 */
package com.weather.corgikit.model

data class GenericScreen(
    override val shouldShow: Boolean = true,
    override val pageKey: String,
    override val resetFromBackground: Boolean = true,
    val sduiCompatible: Boolean = false,
    val updateOnConsent: Boolean = false,
) : Screen {
    /**
     * Declared outside the constructor, so equality and copy ignore it.
     */
    override val children: List<String> = ArrayList()
}
