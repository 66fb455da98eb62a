package com.weather.Weather.startup

import com.cyratra.android.i_2
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Each invoke repeats the lookup; whether calls share one scope depends on how the binding is
 * defined.
 */
@Suppress("ClassName")
class InjectCoroutineScope(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<CoroutineScope> {
    override fun invoke(): CoroutineScope =
        i_2.x(component).get(clazz = CoroutineScope::class, qualifier = qualifier, parameters = parameters)
}
