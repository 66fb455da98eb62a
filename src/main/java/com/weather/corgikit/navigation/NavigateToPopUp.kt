/*
 * Pops MainNavigation back to finalPageKey's route name and returns popUpTo's Boolean result.
 */
package com.weather.corgikit.navigation

class NavigateToPopUp(private val navigation: MainNavigation, private val finalPageKey: PageKey) {
    operator fun invoke(): Boolean {
        return navigation.popUpTo(finalPageKey.name)
    }
}
