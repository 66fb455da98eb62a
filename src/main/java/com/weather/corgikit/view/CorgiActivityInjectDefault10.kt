/*
 * Lazily supplies a PermissionLevelReader by asking the Koin scope tied to the given component
 * callbacks on every invocation, with the stored qualifier and parameters forwarded as is.
 */
package com.weather.corgikit.view

import android.content.ComponentCallbacks
import com.weather.permissions.PermissionLevelReader
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

public class CorgiActivityInjectDefault10(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> PermissionLevelReader {
	override fun invoke(): PermissionLevelReader {
		return callbacks.getKoinScope().get(PermissionLevelReader::class, qualifier, parameters)
	}
}
