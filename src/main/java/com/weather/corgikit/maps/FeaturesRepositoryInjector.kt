/*
 * Supplies a FeaturesRepository through a plain function type, looking it up in the component's
 * Koin container on every call with the stored qualifier and parameters, either of which may be
 * null.
 */
package com.weather.corgikit.maps

import com.weather.corgikit.staticassets.features.FeaturesRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class FeaturesRepositoryInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
): () -> FeaturesRepository {
    override operator fun invoke(): FeaturesRepository {
        return component.getKoin().get(FeaturesRepository::class, qualifier, parameters)
    }
}
