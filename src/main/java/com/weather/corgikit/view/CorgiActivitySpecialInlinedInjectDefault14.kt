/*
 * Supplies a Monitor from the Koin scope of the given component callbacks when invoked, as a
 * zero-argument function suited to lazy injection.
 */
package com.weather.corgikit.view

import android.content.ComponentCallbacks
import com.weather.performance.utils.Monitor
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CorgiActivitySpecialInlinedInjectDefault14(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?) :
  Lambda<Monitor>(0),
  Function0<Monitor> {
    /**
     * A null qualifier selects the unqualified Monitor definition.
     */
    override fun invoke(): Monitor = callbacks.getKoinScope().get<Monitor>(qualifier, parameters)
  }
