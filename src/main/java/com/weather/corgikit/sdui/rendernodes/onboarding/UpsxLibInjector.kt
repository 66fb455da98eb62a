/*
 * Supplies UpsxLib on demand as a no-argument function, looked up in the component's Koin
 * container with the stored qualifier and parameters.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.upsx.UpsxLib
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

private class UpsxLibInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> UpsxLib {
    /**
     * Resolves on each call, because nothing is cached here.
     */
    override fun invoke(): UpsxLib =
        component.getKoin().get(UpsxLib::class, qualifier, parameters)
}
