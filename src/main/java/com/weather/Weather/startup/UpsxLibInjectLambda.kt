/*
 * Resolves a UpsxLib instance from Koin each time it is invoked, acting as a lazy zero-argument
 * provider.
 */
package com.weather.Weather.startup

import com.weather.upsx.UpsxLib
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class UpsxLibInjectLambda(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: (() -> ParametersHolder)?) :
    Function0<UpsxLib> {
    /**
     * Each call repeats the lookup with the stored qualifier and parameters.
     */
    override fun invoke(): UpsxLib =
        component.getKoin().get(UpsxLib::class, qualifier, parameters)
}
