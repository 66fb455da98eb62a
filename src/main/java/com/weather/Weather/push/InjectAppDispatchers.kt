/*
 * Supplies AppDispatchers from the component's Koin scope, which is read on every invoke rather
 * than captured when this object is built.
 */
package com.weather.Weather.push

import android.content.ComponentCallbacks
import com.weather.util.coroutines.AppDispatchers
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class InjectAppDispatchers(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<AppDispatchers> {
    /**
     * Null parameters pass nothing to the definition.
     */
    override fun invoke(): AppDispatchers = callbacks.getKoinScope().get(
        AppDispatchers::class, qualifier, parameters
    )
}
