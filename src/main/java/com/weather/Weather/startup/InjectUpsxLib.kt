/*
 * Wraps a Koin lookup of UpsxLib as a () -> UpsxLib, so the library is resolved only when invoked
 * rather than at construction.
 */
package com.weather.Weather.startup

import com.weather.upsx.UpsxLib
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InjectUpsxLib(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> UpsxLib {
    /**
     * Each call asks Koin again, and a null qualifier or null parameters fall back to Koin's
     * defaults.
     */
    override fun invoke(): UpsxLib =
        component.get<UpsxLib>(qualifier = qualifier, parameters = parameters)
}
