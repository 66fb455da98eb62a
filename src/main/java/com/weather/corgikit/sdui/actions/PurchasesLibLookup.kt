/*
 * Wraps Koin resolution of PurchasesLib in a zero-argument provider, deferring the lookup until it
 * is called.
 */
package com.weather.corgikit.sdui.actions

import com.weather.purchases.api.PurchasesLib
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class PurchasesLibLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> PurchasesLib {
    /**
     * Koin throws when no matching definition is registered.
     */
    override fun invoke(): PurchasesLib = component.get(qualifier, parameters)
}
