/*
 * Provides the FeaturesRepository through a function that looks it up in Koin only when invoked.
 */
package com.weather.Weather.startup

import com.weather.corgikit.staticassets.features.FeaturesRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("ClassName")
class InjectFeaturesRepository(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<FeaturesRepository> {
    /**
     * Uses the stored qualifier and parameter factory unchanged; if Koin has no FeaturesRepository
     * definition matching them, the call throws instead of returning null.
     */
    override fun invoke(): FeaturesRepository =
        component.getKoin().get(clazz = FeaturesRepository::class, qualifier = qualifier, parameters = parameters)
}
