package com.weather.corgikit.navigation

import androidx.navigation.NavOptionsBuilder
import com.weather.corgikit.context.NavigationParam

interface Navigation {
    /**
     * Indicate if this Navigation instance can be consumed in some way.
     */
    fun canConsume(): Boolean = true

    /**
     * Pop current page
     */
    fun popPage()

    /**
     * Navigate to a given page with an optional set of custom navigation parameters.
     */
    fun navigateTo(
        pageKey: PageKey,
        navigationParam: Map<out NavigationParam, String> = emptyMap(),
        builder: ((NavOptionsBuilder)-> Unit)? = null,
    )

    fun clearStackToRoot()

    /**
     * Defaults report nothing popped, no current page, an empty stack and not root;
     * implementations that keep a real stack must override them.
     */
    fun popUpTo(pageKey: String, inclusive: Boolean = false): Boolean {
        return false
    }
    fun currentPageKey() :String? {
        return null
    }

    fun size(): Int {
        return 0
    }

    fun isRoot(): Boolean {
        return false
    }
}
