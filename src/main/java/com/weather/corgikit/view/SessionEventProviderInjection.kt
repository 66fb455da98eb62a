/*
 * Provides a SessionEventProvider when invoked, resolving it from the owner's Koin scope with the
 * supplied qualifier and parameters.
 */
package com.weather.corgikit.view

import android.content.ComponentCallbacks
import com.weather.util.android.SessionEventProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SessionEventProviderInjection(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> SessionEventProvider {
    /**
     * Performs the lookup on every call, and Koin throws if nothing matching is defined.
     */
    override fun invoke(): SessionEventProvider {
        return owner.getKoinScope().get(qualifier, parameters)
    }
}
