/*
 * Fetches a GPSEnabler from the Koin scope of the stored component callbacks whenever invoked,
 * using the given qualifier and parameters, which may be null.
 */
package com.weather.corgikit.view

import android.content.ComponentCallbacks
import com.weather.corgikit.location.GPSEnabler
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class CorgiActivityInjectDefault12(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> GPSEnabler {
	override fun invoke(): GPSEnabler {
		return callbacks.getKoinScope().get(GPSEnabler::class, qualifier, parameters)
	}
}
