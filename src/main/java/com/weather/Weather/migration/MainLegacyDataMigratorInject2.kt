/*
 * Defers a Koin lookup of LegacyPreferences until invocation; every call to invoke repeats the
 * lookup with the same qualifier and parameter factory.
 */
package com.weather.Weather.migration

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class MainLegacyDataMigratorInject2(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<LegacyPreferences> {

    override fun invoke(): LegacyPreferences =
        component.get<LegacyPreferences>(qualifier, parameters)
}
