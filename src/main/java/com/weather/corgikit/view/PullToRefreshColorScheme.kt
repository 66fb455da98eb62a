/*
 * Two fixed color scheme choices, light and dark, for pull-to-refresh.
 */
package com.weather.corgikit.view

sealed interface PullToRefreshColorScheme {
    data object Light : PullToRefreshColorScheme
    data object Dark : PullToRefreshColorScheme
}
