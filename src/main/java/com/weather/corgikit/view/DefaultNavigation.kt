/*
 * A Navigation that does nothing: it reports an empty stack that is never the root, and it ignores
 * every navigate, pop and clear request, so callers always get a harmless default.
 */
package com.weather.corgikit.view

import androidx.navigation.NavOptionsBuilder

import com.weather.corgikit.context.NavigationParam
import com.weather.corgikit.navigation.Navigation
import com.weather.corgikit.navigation.PageKey

object DefaultNavigation : Navigation {
    override fun size(): Int = 0

    override fun isRoot(): Boolean {
        return false
    }

    override fun navigateTo(
        pageKey: PageKey,
        navigationParam: Map<out NavigationParam, String>,
        builder: (NavOptionsBuilder.() -> Unit)?
    ) {
    }

    override fun popPage() {
    }

    override fun clearStackToRoot() {
    }
}
