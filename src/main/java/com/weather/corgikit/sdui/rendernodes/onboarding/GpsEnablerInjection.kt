/*
 * Defers fetching a GPSEnabler from Koin: the object is a no-argument function, and each call
 * resolves one through the given component's container.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.location.GPSEnabler
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GpsEnablerInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
): () -> GPSEnabler {
    override fun invoke(): GPSEnabler {
        // A null qualifier selects the unqualified definition, and the parameters block, when
        // present, is handed to that definition.
        return component.getKoin().get(qualifier, parameters)
    }
}
