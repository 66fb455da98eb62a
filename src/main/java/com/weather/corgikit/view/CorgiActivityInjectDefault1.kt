/*
 * Resolves a MainNavigation from the Koin scope of the held component callbacks each time it is
 * invoked, passing the optional qualifier and parameter definition through unchanged.
 */
package com.weather.corgikit.view

import android.content.ComponentCallbacks
import com.weather.corgikit.navigation.MainNavigation
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class CorgiActivityInjectDefault1(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> MainNavigation {
	override fun invoke(): MainNavigation {
		return callbacks.getKoinScope().get(MainNavigation::class, qualifier, parameters)
	}
}
