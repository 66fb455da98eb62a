/*
 * Wraps a Koin lookup of Profiler in a no-argument function, so the dependency is fetched at
 * invoke time rather than at construction.
 */
package com.weather.corgikit.view

import android.content.ComponentCallbacks
import com.weather.util.profiling.Profiler
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CorgiActivitySpecialInlinedInjectDefault6(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?) :
  Lambda<Profiler>(0),
  Function0<Profiler> {
    /**
     * Qualifier and parameters may be null, and Koin then uses the default definition without
     * parameters.
     */
    override fun invoke(): Profiler = callbacks.getKoinScope().get<Profiler>(qualifier, parameters)
  }
