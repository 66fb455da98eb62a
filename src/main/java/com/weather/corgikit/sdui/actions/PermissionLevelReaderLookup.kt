/*
 * Turns a Koin lookup of PermissionLevelReader into a provider function, so the reader is resolved
 * each time it is needed.
 */
package com.weather.corgikit.sdui.actions

import com.weather.permissions.PermissionLevelReader
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PermissionLevelReaderLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> PermissionLevelReader {
    /**
     * A missing definition surfaces as a Koin exception at call time.
     */
    override fun invoke(): PermissionLevelReader = component.get(qualifier, parameters)
}
