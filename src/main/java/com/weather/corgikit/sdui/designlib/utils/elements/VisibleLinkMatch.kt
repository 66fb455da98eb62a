/*
 * Holds a url with two Int bounds, compared by value as a data class.
 */
package com.weather.corgikit.sdui.designlib.utils.elements

data class VisibleLinkMatch(val start: Int, val end: Int, val url: String)
