/*
 * Wraps a Koin lookup of PermissionLevelReader in a Function0, so the reader is obtained from the
 * component's scope only when invoked.
 */
package com.weather.Weather.push

import android.content.ComponentCallbacks
import com.weather.permissions.PermissionLevelReader
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class InjectPermissionLevelReader(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) :
    Function0<PermissionLevelReader> {
    /**
     * A missing definition shows up as a Koin exception here, not at construction.
     */
    override fun invoke(): PermissionLevelReader = callbacks.getKoinScope().get(
        PermissionLevelReader::class, qualifier, parameters
    )
}
