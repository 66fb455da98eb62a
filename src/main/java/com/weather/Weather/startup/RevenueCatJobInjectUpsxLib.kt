/*
 * Produces a lambda that asks c's Koin container for UpsxLib, with the given qualifier and
 * parameters, every time it is called.
 */
package com.weather.Weather.startup

import com.weather.upsx.UpsxLib
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun RevenueCatJob.injectUpsxLib(c: KoinComponent, qualifier: Qualifier? = null, parameters: ParametersDefinition?): () -> UpsxLib =
    { c.getKoin().get(UpsxLib::class, qualifier, parameters) }
