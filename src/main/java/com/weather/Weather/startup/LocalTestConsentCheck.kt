/*
 * Adapts LocalTestConsentConflicts.isLocalTest to a plain (String) -> Boolean, so callers can
 * check a property id without depending on that type.
 */
package com.weather.Weather.startup

import com.weather.corgikit.diagnostics.usecases.LocalTestConsentConflicts

class LocalTestConsentCheck(
    private val receiver: LocalTestConsentConflicts
) : (String) -> Boolean {
    override fun invoke(propertyId: String): Boolean = receiver.isLocalTest(propertyId)
}
