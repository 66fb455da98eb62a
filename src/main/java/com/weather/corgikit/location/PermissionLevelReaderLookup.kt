/*
 * Supplies PermissionLevelReader on demand from StringHelpers.rootScope(component). A null
 * qualifier picks the unqualified definition, and a null parameters supplier means no parameters
 * are passed to it.
 */
package com.weather.corgikit.location

import com.weather.permissions.PermissionLevelReader
import app.composable.StringHelpers
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PermissionLevelReaderLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> Any {
    override fun invoke(): Any {
        return StringHelpers.rootScope(component).get(PermissionLevelReader::class, qualifier, parameters)
    }
}
