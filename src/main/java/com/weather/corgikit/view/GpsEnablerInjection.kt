/*
 * Supplies a GPSEnabler on demand by resolving it from the owner's Koin scope with the given
 * qualifier and parameters.
 */
package com.weather.corgikit.view

import android.content.ComponentCallbacks
import com.weather.corgikit.location.GPSEnabler
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GpsEnablerInjection(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> GPSEnabler {
    /**
     * Resolves again on every call, and Koin throws when no matching definition exists.
     */
    override fun invoke(): GPSEnabler {
        return owner.getKoinScope().get(qualifier, parameters)
    }
}
