package com.weather.corgikit.sdui.hooks

import com.cyratra.android.i_2
import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Logger is resolved at invoke time, not at construction, using the stored qualifier and
 * parameters.
 */
internal class LoggerInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Logger {

    override fun invoke(): Logger = i_2.x(component).get(
        kClass = Logger::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
