/*
 * Contract to set the logged-in user attribute and observe updates as a nullable StateFlow signal.
 */
package com.weather.corgikit.analytics.util

import kotlinx.coroutines.flow.StateFlow

interface AnalyticsIsLoggedInUserAttributeChangeHandler {
    fun setIsLoggedInUserAttribute(loggedInState: Boolean)
    fun isLoggedInUserAttributesUpdateSignal(): StateFlow<IsLoggedInUserAttributeWrapper?>
}
