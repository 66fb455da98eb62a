/*
 * Defers a Koin lookup of ApplicationModal behind a no-argument function, so the instance is
 * fetched only when the function is invoked, not when the wrapper is built.
 */
package com.weather.Weather.startup

import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import kotlin.jvm.functions.Function0
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ApplicationModalInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<Any> {
    /**
     * Each call looks the instance up again, and the result is typed Any, so callers must cast it
     * before use.
     */
    override fun invoke(): Any {
        // Resolves the instance from the component's Koin scope
        return component.getKoin()
            .get(
                clazz = ApplicationModal::class,
                qualifier = qualifier,
                parameters = parameters
            )
    }
}
