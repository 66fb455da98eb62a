/*
 * Resolves a Logger from Koin on demand; every invoke repeats the lookup with the qualifier and
 * parameter factory held since construction.
 */
package com.weather.Weather.migration

import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class MainLegacyDataMigratorInject12(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Logger> {

    override fun invoke(): Logger = component.get<Logger>(qualifier, parameters)
}
