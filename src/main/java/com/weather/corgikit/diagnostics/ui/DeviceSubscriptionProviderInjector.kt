/*
 * Wraps a Koin lookup of DeviceSubscriptionProvider in a no-argument function, so a caller can
 * hold this object and get the provider only when invoke runs, with the stored qualifier and
 * parameters.
 */
package com.weather.corgikit.diagnostics.ui

import com.weather.purchases.api.DeviceSubscriptionProvider
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DeviceSubscriptionProviderInjector(
        private val component: KoinComponent,
        private val qualifier: Qualifier?,
        private val parameters: (() -> ParametersHolder)?
) : Function0<com.weather.purchases.api.DeviceSubscriptionProvider> {

    override fun invoke(): com.weather.purchases.api.DeviceSubscriptionProvider =
            com.taboola.android.i_2.x(component)
                    .get(com.weather.purchases.api.DeviceSubscriptionProvider::class, qualifier, parameters)
}
