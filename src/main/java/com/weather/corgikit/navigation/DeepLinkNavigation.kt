/*
 * Routes parsed deep-link data into navigation.
 */
package com.weather.corgikit.navigation

fun Navigation.navigateToDeepLink(data: MainNavigation.NavigationData) {
    // For root actions where popUpTo returns true, only the parameters are updated; otherwise a
    // new page is opened.
    if (data.isRootAction && popUpTo(data.pageKey)) {
        NavigationParameters.set(data.navigationParam)
    } else {
        navigateTo(PageKey(data.pageKey), data.navigationParam)
    }
}
