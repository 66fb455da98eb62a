package com.weather.corgikit.sdui.actions

import com.squareup.moshi.JsonClass

/**
 * Options to customize the behavior of a pop action.
 *
 * @property upToPage A string specifying the ID of the page to pop back to.
 * @property pushIfNotFound A boolean flag indicating whether to push a new page
 * if the page with the specified `upToPage` ID is not found in the back stack.
 * Defaults to `false`.
 */
@JsonClass(generateAdapter = true)
data class PopOptions(
    val upToPage: String,
    val pushIfNotFound: Boolean = false,
)
