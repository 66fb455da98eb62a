/*
 * Resolves UpsxLib through a no-argument function, passing the stored optional qualifier and
 * parameters to Koin.
 */
package com.weather.Weather.startup

import com.weather.upsx.UpsxLib
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [UpsxLib] from the component's Koin container.
 */
class UpsxLibInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> UpsxLib {
    /**
     * The container is asked again on every invocation, so the returned instance follows the Koin
     * definition's scope.
     */
    override fun invoke(): UpsxLib = component.getKoin().get(UpsxLib::class, qualifier, parameters)
}
