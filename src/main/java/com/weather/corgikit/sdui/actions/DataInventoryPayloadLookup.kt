/*
 * Exposes a Koin lookup of DataInventoryPayload as a function type, so the payload is fetched at
 * call time rather than construction.
 */
package com.weather.corgikit.sdui.actions

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DataInventoryPayloadLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> DataInventoryPayload {
    /**
     * A null qualifier selects the unqualified definition.
     */
    override fun invoke(): DataInventoryPayload = component.get(qualifier, parameters)
}
