/*
 * A supplier that, on every call, looks up a TimeFormatProvider in the component's Koin container
 * using the stored qualifier and lazily built parameters, and returns it typed as Any.
 */
package com.weather.util.datetime

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [TimeFormatProvider] from Koin for the given component.
 */
class InjectDefaultLambda(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any {
        return component.getKoin().get<TimeFormatProvider>(
            TimeFormatProvider::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
