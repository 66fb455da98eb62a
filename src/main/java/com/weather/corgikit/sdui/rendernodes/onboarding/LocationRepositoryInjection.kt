/*
 * Defers fetching a LocationRepository from Koin until the function is called, using the stored
 * component, qualifier and parameters on every call.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.location.repository.LocationRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LocationRepositoryInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
): () -> LocationRepository {
    override fun invoke(): LocationRepository {
        // Koin throws if no definition matches the requested type and qualifier, so the failure
        // surfaces at call time rather than at construction.
        return component.getKoin().get(qualifier, parameters)
    }
}
