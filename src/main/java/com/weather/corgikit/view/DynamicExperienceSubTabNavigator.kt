/*
 * Contract for switching to a sub tab identified by its string id.
 */
package com.weather.corgikit.view

internal interface DynamicExperienceSubTabNavigator {
    fun goToTab(tabId: String)
}
