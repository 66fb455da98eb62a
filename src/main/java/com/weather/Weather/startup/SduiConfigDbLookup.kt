/*
 * Wraps a Koin lookup of SduiConfigDb as a no-argument function, resolving it from the given
 * component with the optional qualifier and parameter supplier on every call.
 */
package com.weather.Weather.startup

import com.weather.corgikit.sdui.database.SduiConfigDb
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class SduiConfigDbLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> SduiConfigDb {
    override operator fun invoke(): SduiConfigDb = component.get(qualifier, parameters)
}
