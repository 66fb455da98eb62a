/*
 * Resolves a PermissionLevelReader from the Koin container whenever it is invoked, letting callers
 * defer the lookup until first use.
 */
package com.weather.Weather.startup

import com.weather.permissions.PermissionLevelReader
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PermissionLevelReaderInjectLambda(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<PermissionLevelReader> {
    /**
     * A null qualifier selects the unqualified definition of PermissionLevelReader.
     */
    override fun invoke(): PermissionLevelReader =
        component.getKoin().get(PermissionLevelReader::class, qualifier, parameters)
}
