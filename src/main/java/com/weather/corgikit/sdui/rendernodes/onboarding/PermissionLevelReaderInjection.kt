/*
 * Acts as a lazy provider of PermissionLevelReader: constructing it touches nothing, and each
 * invoke asks the component's Koin container for the instance.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.permissions.PermissionLevelReader
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PermissionLevelReaderInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
): () -> PermissionLevelReader {
    override fun invoke(): PermissionLevelReader {
        // Whether repeated calls return the same object depends on how the Koin definition is
        // declared.
        return component.getKoin().get(qualifier, parameters)
    }
}
