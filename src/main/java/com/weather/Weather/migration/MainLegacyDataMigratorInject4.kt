/*
 * Provides an Android Context resolved from Koin when invoked; a null qualifier selects the
 * unqualified Context definition rather than a named one.
 */
package com.weather.Weather.migration

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class MainLegacyDataMigratorInject4(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Context> {

    override fun invoke(): Context = component.get<Context>(qualifier, parameters)
}
