/*
 * Resolves a PermissionLevelReader from Koin when invoked, so the reader is looked up at the
 * moment permission levels are needed rather than when this provider is built.
 */
package com.weather.Weather.migration

import com.weather.permissions.PermissionLevelReader
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

public class MainLegacyDataMigratorInject9(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<PermissionLevelReader> {

    override fun invoke(): PermissionLevelReader =
        component.get<PermissionLevelReader>(qualifier, parameters)
}
