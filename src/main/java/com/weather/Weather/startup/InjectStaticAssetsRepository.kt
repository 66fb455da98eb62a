/*
 * Defers resolving StaticAssetsRepository from Koin until invoke, exposing the lookup as a () ->
 * StaticAssetsRepository.
 */
package com.weather.Weather.startup

import com.weather.corgikit.staticassets.StaticAssetsRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectStaticAssetsRepository(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> StaticAssetsRepository {
    /**
     * The stored parameters lambda is passed to Koin rather than called here; a null qualifier or
     * null parameters use Koin's defaults.
     */
    override fun invoke(): StaticAssetsRepository =
        component.get<StaticAssetsRepository>(qualifier = qualifier, parameters = parameters)
}
