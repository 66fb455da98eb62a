/*
 * Supplies a SettingsResultStreamer on demand by asking the component's Koin container each time
 * the function is invoked, with the stored qualifier and parameters.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.permissions.SettingsResultStreamer
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SettingsResultStreamerInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
): () -> SettingsResultStreamer {
    override fun invoke(): SettingsResultStreamer {
        // The type argument of get is inferred from the declared return type.
        return component.getKoin().get(qualifier, parameters)
    }
}
