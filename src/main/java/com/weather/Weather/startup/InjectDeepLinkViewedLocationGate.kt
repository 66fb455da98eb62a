/*
 * Defers fetching a DeepLinkViewedLocationGate from Koin until this function object is invoked.
 */
package com.weather.Weather.startup

import com.weather.corgikit.navigation.DeepLinkViewedLocationGate
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Holds only what the lookup needs: the component whose Koin instance is queried, an optional
 * qualifier and an optional parameter factory.
 */
@Suppress("ClassName")
class InjectDeepLinkViewedLocationGate(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<DeepLinkViewedLocationGate> {
    /**
     * Whether repeated calls return the same gate depends on whether Koin declares it as a single
     * or a factory.
     */
    override fun invoke(): DeepLinkViewedLocationGate =
        component.getKoin().get(clazz = DeepLinkViewedLocationGate::class, qualifier = qualifier, parameters = parameters)
}
