/*
 * Looks up a NonFatalLogger through Koin only when invoked, forwarding the optional qualifier and
 * the unevaluated parameter factory each time.
 */
package com.weather.Weather.migration

import com.weather.util.logging.NonFatalLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class MainLegacyDataMigratorInject11(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<NonFatalLogger> {

    override fun invoke(): NonFatalLogger =
        component.get<NonFatalLogger>(qualifier, parameters)
}
