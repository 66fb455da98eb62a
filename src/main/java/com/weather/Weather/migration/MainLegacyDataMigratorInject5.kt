/*
 * Wraps a Koin lookup of GetLocationUseCase as a no-argument function, so the holder can fetch the
 * use case later instead of at construction.
 */
package com.weather.Weather.migration

import com.weather.corgikit.context.usecases.location.GetLocationUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class MainLegacyDataMigratorInject5(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<GetLocationUseCase> {

    /**
     * Whether repeated calls return one shared instance depends on how Koin defines it.
     */
    override fun invoke(): GetLocationUseCase =
        component.get<GetLocationUseCase>(qualifier, parameters)
}
