/*
 * Hands out a CurrentLocationForceFixOnlyUseCase by resolving it through the held KoinComponent on
 * every invoke.
 */
package com.weather.Weather.migration

import com.weather.corgikit.context.usecases.location.CurrentLocationForceFixOnlyUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class MainLegacyDataMigratorInject6(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<CurrentLocationForceFixOnlyUseCase> {

    /**
     * The parameter factory is passed through without being called here, so any parameters are
     * built only if Koin needs them.
     */
    override fun invoke(): CurrentLocationForceFixOnlyUseCase =
        component.get<CurrentLocationForceFixOnlyUseCase>(qualifier, parameters)
}
