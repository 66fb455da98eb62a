/*
 * Provides a PermissionLevelReader when invoked, fetching it from the owner's Koin scope using the
 * given qualifier and parameters.
 */
package com.weather.corgikit.view

import android.content.ComponentCallbacks
import com.weather.permissions.PermissionLevelReader
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PermissionLevelReaderInjection(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> PermissionLevelReader {
    /**
     * A lookup happens on every call, and Koin throws when no definition fits.
     */
    override fun invoke(): PermissionLevelReader {
        return owner.getKoinScope().get(qualifier, parameters)
    }
}
