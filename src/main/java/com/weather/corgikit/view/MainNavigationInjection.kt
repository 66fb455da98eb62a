/*
 * Supplies MainNavigation on demand, looking it up in the owner's Koin scope with the stored
 * qualifier and parameters.
 */
package com.weather.corgikit.view

import android.content.ComponentCallbacks
import com.weather.corgikit.navigation.MainNavigation
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MainNavigationInjection(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> MainNavigation {
    /**
     * Each invocation performs a fresh lookup, and Koin throws if no definition matches.
     */
    override fun invoke(): MainNavigation {
        return owner.getKoinScope().get(qualifier, parameters)
    }
}
