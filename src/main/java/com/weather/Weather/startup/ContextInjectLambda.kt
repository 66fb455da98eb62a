/*
 * Supplies an Android Context from the Koin container each time it is invoked, deferring
 * resolution until first use.
 */
package com.weather.Weather.startup

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ContextInjectLambda(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
    Function0<Context> {
    /**
     * A Context must be registered in Koin before invoke runs.
     */
    override fun invoke(): Context =
        component.getKoin().get(Context::class, qualifier, parameters)
}
