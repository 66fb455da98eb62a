/*
 * Resolves a PurchaseLibConfigProvider from Koin on every call, with the qualifier and parameters
 * fixed at construction. Because it is a function type, it can be passed wherever a provider
 * lambda is expected.
 */
package com.weather.purchases.internal.repository

import com.weather.purchases.internal.PurchaseLibConfigProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class PurchaseLibConfigLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> PurchaseLibConfigProvider {
    override fun invoke(): PurchaseLibConfigProvider {
        return component.get<PurchaseLibConfigProvider>(
            qualifier = qualifier,
            parameters = parameters,
        )
    }
}
