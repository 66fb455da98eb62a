/*
 * Tab navigator whose goToTab ignores the given tab id and does nothing.
 */
package com.weather.corgikit.view

internal object DefaultDynamicExperienceSubTabNavigator : DynamicExperienceSubTabNavigator {
    override fun goToTab(tabId: String) = Unit
}
