/*
 * Defers resolving PurchasesLib through c's Koin container until the returned lambda is called,
 * passing the qualifier and parameters along.
 */
package com.weather.Weather.startup

import com.weather.purchases.api.PurchasesLib
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal fun RevenueCatJob.injectPurchasesLib(c: KoinComponent, qualifier: Qualifier? = null, parameters: ParametersDefinition?): () -> PurchasesLib =
    { c.getKoin().get(PurchasesLib::class, qualifier, parameters) }
