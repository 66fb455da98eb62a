/*
 * Resolves a Moshi instance from Koin when invoked, keeping the qualifier and parameter factory
 * from construction for every later lookup.
 */
package com.weather.Weather.migration

import com.squareup.moshi.Moshi
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class MainLegacyDataMigratorInject7(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Moshi> {

    override fun invoke(): Moshi = component.get<Moshi>(qualifier, parameters)
}
