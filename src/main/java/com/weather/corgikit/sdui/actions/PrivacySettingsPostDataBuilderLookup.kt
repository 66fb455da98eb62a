/*
 * Exposes a Koin lookup of PrivacySettingsPostDataBuilder as a function, so the builder is
 * resolved only when this provider is invoked.
 */
package com.weather.corgikit.sdui.actions

import com.weather.corgikit.sdui.rendernodes.privacy.PrivacySettingsPostDataBuilder
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PrivacySettingsPostDataBuilderLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> PrivacySettingsPostDataBuilder {
    /**
     * Each call runs a fresh Koin resolution with the stored qualifier and parameters.
     */
    override fun invoke(): PrivacySettingsPostDataBuilder = component.get(qualifier, parameters)
}
