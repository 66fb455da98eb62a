/*
 * Defers resolving LocalTestConsentConflicts from Koin, exposing it as a () ->
 * LocalTestConsentConflicts, for example to build a LocalTestConsentCheck once it is available.
 */
package com.weather.Weather.startup

import com.weather.corgikit.diagnostics.usecases.LocalTestConsentConflicts
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectLocalTestConsentConflicts(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> LocalTestConsentConflicts {
    /**
     * Each invoke repeats the Koin get; a null qualifier or null parameters factory selects Koin's
     * default behavior.
     */
    override fun invoke(): LocalTestConsentConflicts =
        component.get<LocalTestConsentConflicts>(qualifier = qualifier, parameters = parameters)
}
