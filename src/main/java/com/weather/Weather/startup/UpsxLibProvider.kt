/*
 * Wraps a Koin lookup of UpsxLib in a function object, so the lookup runs only when invoked.
 */
package com.weather.Weather.startup

import com.weather.upsx.UpsxLib
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class UpsxLibProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> UpsxLib {
    /**
     * Each call resolves UpsxLib from Koin again, using the stored qualifier and parameters
     * factory.
     */
    override fun invoke(): UpsxLib {
        @Suppress("RemoveExplicitTypeArguments")
        return component.getKoin().get<UpsxLib>(UpsxLib::class, qualifier, parameters)
    }
}
