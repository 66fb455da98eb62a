/*
 * Supplies an UpsxLib on demand by asking the held KoinComponent, so a missing Koin definition
 * surfaces as an exception when invoked, not at construction.
 */
package com.weather.Weather.migration

import com.weather.upsx.UpsxLib
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class MainLegacyDataMigratorInject3(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<UpsxLib> {

    override fun invoke(): UpsxLib = component.get<UpsxLib>(qualifier, parameters)
}
