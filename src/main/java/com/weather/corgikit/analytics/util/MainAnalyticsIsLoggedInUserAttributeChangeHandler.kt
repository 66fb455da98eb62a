/*
 * Exposes the user's logged-in state as a StateFlow signal. It starts as null, meaning nothing has
 * been set yet, and each setIsLoggedInUserAttribute call replaces it with a wrapper holding the
 * given boolean.
 */
package com.weather.corgikit.analytics.util

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class MainAnalyticsIsLoggedInUserAttributeChangeHandler: AnalyticsIsLoggedInUserAttributeChangeHandler {

    override fun isLoggedInUserAttributesUpdateSignal(): StateFlow<IsLoggedInUserAttributeWrapper?> =
        _isLoggedInUserAttributesUpdateSignal.asStateFlow()

    private val _isLoggedInUserAttributesUpdateSignal = MutableStateFlow<IsLoggedInUserAttributeWrapper?>(null)

    override fun setIsLoggedInUserAttribute(loggedInState: Boolean) {
        _isLoggedInUserAttributesUpdateSignal.update { IsLoggedInUserAttributeWrapper(loggedInState) }
    }
}
