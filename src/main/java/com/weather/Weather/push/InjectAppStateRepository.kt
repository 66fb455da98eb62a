/*
 * Lazily resolves AppStateRepository through Koin and reads the component's scope only when invoke
 * runs.
 */
package com.weather.Weather.push

import android.content.ComponentCallbacks
import com.weather.corgikit.context.AppStateRepository
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class InjectAppStateRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) :
    Function0<AppStateRepository> {
    /**
     * Each call repeats the lookup, and whether it returns a shared instance depends on how the
     * definition is registered in Koin.
     */
    override fun invoke(): AppStateRepository = callbacks.getKoinScope().get(
        AppStateRepository::class, qualifier, parameters
    )
}
