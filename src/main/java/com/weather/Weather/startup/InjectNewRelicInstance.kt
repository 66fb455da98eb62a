/*
 * Resolves the NewRelicInstance from Koin on demand through a no-argument function.
 */
package com.weather.Weather.startup

import com.weather.performance.NewRelicInstance
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("ClassName")
class InjectNewRelicInstance(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<NewRelicInstance> {
    /**
     * Koin decides instance identity: a single definition returns one shared object, a factory
     * returns a new one, and a missing definition throws.
     */
    override fun invoke(): NewRelicInstance =
        component.getKoin().get(clazz = NewRelicInstance::class, qualifier = qualifier, parameters = parameters)
}
