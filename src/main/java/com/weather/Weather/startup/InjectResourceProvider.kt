/*
 * Looks up the ResourceProvider in Koin each time this function is invoked.
 */
package com.weather.Weather.startup

import com.weather.util.ui.ResourceProvider
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@Suppress("ClassName")
class InjectResourceProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<ResourceProvider> {
    /**
     * A null qualifier selects the unqualified ResourceProvider definition; when no definition
     * matches, Koin throws rather than returning null.
     */
    override fun invoke(): ResourceProvider =
        component.getKoin().get(clazz = ResourceProvider::class, qualifier = qualifier, parameters = parameters)
}
