/*
 * Lets PermissionLevelReader be fetched lazily from Koin; invoking the function resolves it with
 * the stored qualifier and optional parameter supplier, and repeats the lookup on each call.
 */
package com.weather.Weather.startup

import com.weather.permissions.PermissionLevelReader
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PermissionLevelReaderLookup(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) : () -> PermissionLevelReader {
    override fun invoke(): PermissionLevelReader = component.getKoin().get(PermissionLevelReader::class, qualifier, parameters)
}
