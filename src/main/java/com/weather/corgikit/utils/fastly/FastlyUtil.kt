/*
 * Rewrites JPEG image URLs so they are served as WebP. The query is stripped, and only if the
 * remaining URL names a .jpg or .jpeg file is a width and format query from ImageSize appended;
 * any other URL comes back unchanged.
 */
package com.weather.corgikit.utils.fastly

import com.weather.corgikit.context.AppState

private val large =
    setOf(
        AppState.ScreenLogicalSize.Giga,
        AppState.ScreenLogicalSize.Kilo,
    )

private fun isJpegImage(url: String): Boolean = url.contains(".jpg?") || url.contains(".jpeg?")

fun jpegToWebP(
    url: String,
    screenLogicalSize: AppState.ScreenLogicalSize? = null,
): String {
    val baseUrl = removeQueryParamsFromUrl(url)

    // The check relies on the trailing "?" added by removeQueryParamsFromUrl. For example,
    // "a.jpg?x=1" becomes "a.jpg?" and matches, while "a.png?" does not.
    if (!isJpegImage(baseUrl)) {
        return url
    }

    // Only Giga and Kilo map to Large; a null size falls to Small.
    val imageSize =
        screenLogicalSize?.let {
            when (screenLogicalSize in large) {
                true -> ImageSize.Large
                false -> ImageSize.Small
            }
        } ?: run { ImageSize.Small }

    return baseUrl + imageSize.webPQueryParamsConfiguration
}

private fun removeQueryParamsFromUrl(url: String): String = url.substringBefore("?") + "?"
