/*
 * Defers fetching UpsxLib from Koin until the returned provider function is invoked.
 */
package com.weather.corgikit.sdui.actions

import com.weather.upsx.UpsxLib
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class UpsxLibLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> UpsxLib {
    /**
     * Koin throws if UpsxLib has no matching definition.
     */
    override fun invoke(): UpsxLib = component.get(qualifier, parameters)
}
