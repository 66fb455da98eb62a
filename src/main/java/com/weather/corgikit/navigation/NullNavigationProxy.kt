/*
 * Implements Navigation as a stateless singleton whose commands do nothing and whose other queries
 * keep the interface defaults: false, null and zero.
 */
package com.weather.corgikit.navigation

import androidx.navigation.NavOptionsBuilder
import com.weather.corgikit.context.NavigationParam

object NullNavigationProxy : Navigation {

    override fun popPage() {

    }

    override fun canConsume(): Boolean {
        // Overrides the interface default of true.
        return false
    }

    override fun navigateTo(
        pageKey: PageKey,
        navigationParam: Map<out NavigationParam, String>,
        builder: ((NavOptionsBuilder)-> Unit)?,
    ) {

    }
    override fun clearStackToRoot() {}
}
