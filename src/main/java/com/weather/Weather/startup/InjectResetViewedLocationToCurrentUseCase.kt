/*
 * Supplies the ResetViewedLocationToCurrentUseCase from Koin lazily, as a function that performs
 * the lookup when invoked.
 */
package com.weather.Weather.startup

import com.weather.corgikit.context.usecases.location.ResetViewedLocationToCurrentUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Stores the Koin component plus an optional qualifier and optional parameter factory.
 */
@Suppress("ClassName")
class InjectResetViewedLocationToCurrentUseCase(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ResetViewedLocationToCurrentUseCase> {
    /**
     * Koin receives the parameter factory itself rather than its result, so any construction
     * parameters come from that factory during the lookup.
     */
    override fun invoke(): ResetViewedLocationToCurrentUseCase =
        component.getKoin().get(clazz = ResetViewedLocationToCurrentUseCase::class, qualifier = qualifier, parameters = parameters)
}
