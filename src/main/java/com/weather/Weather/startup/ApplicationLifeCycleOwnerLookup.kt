/*
 * Resolves ApplicationLifeCycleOwner from Koin on demand, exposed as a no-argument function so the
 * lookup happens at call time rather than at construction.
 */
package com.weather.Weather.startup

import com.weather.util.android.ApplicationLifeCycleOwner
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder

internal class ApplicationLifeCycleOwnerLookup(
    private val component: KoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ApplicationLifeCycleOwner> {

    /**
     * If no matching definition is registered, Koin throws here rather than returning null.
     */
    override fun invoke(): ApplicationLifeCycleOwner =
        component.getKoin().get(
            clazz = ApplicationLifeCycleOwner::class,
            qualifier = qualifier,
            parameters = parameters
        )
}
