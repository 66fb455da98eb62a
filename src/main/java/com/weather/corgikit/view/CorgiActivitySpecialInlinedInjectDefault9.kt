/*
 * Supplies a PermissionLevelReader by resolving it from the Koin scope of the stored callbacks
 * with the given qualifier and optional parameter producer whenever invoke is called.
 */
package com.weather.corgikit.view

import android.content.ComponentCallbacks
import com.weather.permissions.PermissionLevelReader
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CorgiActivitySpecialInlinedInjectDefault9(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?) :
  Lambda<PermissionLevelReader>(0),
  Function0<PermissionLevelReader> {
    /**
     * No result is cached, so each call performs a fresh Koin lookup.
     */
    override fun invoke(): PermissionLevelReader = callbacks.getKoinScope().get<PermissionLevelReader>(qualifier, parameters)
  }
