/*
 * Resolves an AppStateRepository from Koin each time it is invoked, passing on the stored
 * qualifier and parameter factory, so the lookup waits until the value is first needed.
 */
package com.weather.Weather.migration

import com.weather.corgikit.context.AppStateRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class MainLegacyDataMigratorInject1(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<AppStateRepository> {

    override fun invoke(): AppStateRepository =
        component.get<AppStateRepository>(qualifier, parameters)
}
