/*
 * Returns a SafeLocationPermissionRequester resolved through the Koin scope of the component
 * callbacks on every call, with the stored nullable qualifier and parameters passed along.
 */
package com.weather.corgikit.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class CorgiActivityInjectDefault14(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> SafeLocationPermissionRequester {
	override fun invoke(): SafeLocationPermissionRequester {
		return callbacks.getKoinScope().get(SafeLocationPermissionRequester::class, qualifier, parameters)
	}
}
