/*
 * Supplies Prefs through a function that defers its Koin lookup until invocation.
 */
package com.weather.corgikit.sdui.actions

import com.weather.util.persistance.preferences.Prefs
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PrefsLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Prefs {
    /**
     * Qualifier and parameters are forwarded unchanged to Koin.
     */
    override fun invoke(): Prefs = component.get(qualifier, parameters)
}
