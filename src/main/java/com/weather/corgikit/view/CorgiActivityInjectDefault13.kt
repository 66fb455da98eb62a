/*
 * Each invocation resolves a SafeActivityProvider from the callbacks' Koin scope, handing over the
 * optional qualifier and parameter definition without change.
 */
package com.weather.corgikit.view

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class CorgiActivityInjectDefault13(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> SafeActivityProvider {
	override fun invoke(): SafeActivityProvider {
		return callbacks.getKoinScope().get(SafeActivityProvider::class, qualifier, parameters)
	}
}
