/*
 * Produces a SessionEventProvider on each call by looking it up in the component callbacks' Koin
 * scope, forwarding the qualifier and parameter definition, either of which may be null.
 */
package com.weather.corgikit.view

import android.content.ComponentCallbacks
import com.weather.util.android.SessionEventProvider
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class CorgiActivityInjectDefault11(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> SessionEventProvider {
	override fun invoke(): SessionEventProvider {
		return callbacks.getKoinScope().get(SessionEventProvider::class, qualifier, parameters)
	}
}
