/*
 * A function object that, on each invocation, requests an Adapters instance by class, stored
 * qualifier and optional parameters factory through the given Koin component.
 */
package com.weather.corgikit.staticassets

import com.taboola.android.i_2
import com.weather.corgikit.serialization.Adapters
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AdaptersInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {

    override fun invoke(): Any =
        i_2.x(component).get(Adapters::class, qualifier, parameters)
}
