/*
 * Resolves BackgroundLocationCommitter from Koin on demand, using the scope that belongs to the
 * given component callbacks.
 */
package com.weather.Weather.push

import android.content.ComponentCallbacks
import com.weather.Weather.startup.BackgroundLocationCommitter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class InjectBackgroundLocationCommitter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) :
    Function0<BackgroundLocationCommitter> {
    /**
     * The qualifier and parameters are passed on unchanged, so callers can choose a named
     * definition or supply arguments, and an unregistered type makes Koin throw.
     */
    override fun invoke(): BackgroundLocationCommitter = callbacks.getKoinScope().get(
        BackgroundLocationCommitter::class, qualifier, parameters
    )
}
