/*
 * Wraps a Koin lookup of EmailCommunicationRepository in a function value, using the component's
 * container, the stored qualifier and the optional parameter factory.
 */
package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.account.email.EmailCommunicationRepository
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProfileTestViewModelEmailRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    /**
     * Every invocation asks Koin again rather than caching the instance, and the result comes back
     * as Any, so callers cast it.
     */
    override fun invoke(): Any {
        return component.getKoin()
            .get(EmailCommunicationRepository::class, qualifier, parameters)
    }
}
