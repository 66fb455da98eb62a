/*
 * Resolves a DeferredValue from Koin on demand, exposed as a no-argument function.
 */
package com.weather.Weather.startup

import com.weather.util.coroutines.DeferredValue
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("ClassName")
class InjectDeferredValue(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<DeferredValue<*>> {
    /**
     * Koin keys this lookup on the raw DeferredValue class, not its type argument, so the
     * qualifier is what tells apart different DeferredValue definitions.
     */
    override fun invoke(): DeferredValue<*> =
        component.getKoin().get(clazz = DeferredValue::class, qualifier = qualifier, parameters = parameters)
}
