/*
 * Fetches a UpsxLib from Koin each time it is invoked, passing the stored qualifier and parameter
 * factory through unchanged, so nothing is cached here.
 */
package com.weather.Weather.startup

import com.weather.upsx.UpsxLib
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [UpsxLib] injected into UpdateUPSxLibInitJob.
 */
internal class UpsxLibLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> UpsxLib {
    /**
     * A component with its own scope resolves through that scope; any other component goes to the
     * global Koin container.
     */
    override fun invoke(): UpsxLib =
        if (component is KoinScopeComponent) {
            component.scope.get(UpsxLib::class, qualifier, parameters)
        } else {
            component.getKoin().get(UpsxLib::class, qualifier, parameters)
        }
}
