/*
 * Defers the Logger lookup: invoke asks the component's Koin scope for a Logger using the stored
 * qualifier and parameters.
 */
package com.weather.Weather.push

import android.content.ComponentCallbacks
import com.weather.util.logging.Logger
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class InjectLogger(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) :
    Function0<Logger> {
    /**
     * Koin throws when no Logger definition matches.
     */
    override fun invoke(): Logger = callbacks.getKoinScope().get(
        Logger::class, qualifier, parameters
    )
}
