/*
 * Converts each emission of the logged-in update signal into a one-entry analytics attribute map
 * keyed "isLoggedIn", whose value is the wrapper's loggedInState. A null wrapper still produces a
 * map, with a null value, so no emission is dropped.
 */
package com.weather.corgikit.analytics.userattributes.provider

import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesProvider
import com.weather.corgikit.analytics.util.AnalyticsIsLoggedInUserAttributeChangeHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AnalyticsIsLoggedInUserAttributesProvider(
    private val isLoggedInUserAttributeChangeHandler: AnalyticsIsLoggedInUserAttributeChangeHandler
) : AnalyticsUserAttributesProvider {
    /**
     * Emits the isLoggedIn attribute every time the logged-in update signal emits.
     */
    override suspend fun getUserAttributes(): Flow<Map<String, Any?>> =
        isLoggedInUserAttributeChangeHandler.isLoggedInUserAttributesUpdateSignal()
            .map { attributeWrapper -> attributeWrapper?.loggedInState }
            .map { loggedInState ->
                mapOf(
                    "isLoggedIn" to loggedInState
                )
            }

    companion object {
        private const val TAG = "AnalyticsIsLoggedInUserAttributesProvider"
    }
}
