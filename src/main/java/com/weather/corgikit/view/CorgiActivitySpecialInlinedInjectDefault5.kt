/*
 * Produces a Logger from Koin when invoked, looking it up in the scope returned by getKoinScope
 * for the stored callbacks.
 */
package com.weather.corgikit.view

import android.content.ComponentCallbacks
import com.weather.util.logging.Logger
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CorgiActivitySpecialInlinedInjectDefault5(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?) :
  Lambda<Logger>(0),
  Function0<Logger> {
    /**
     * Fails with Koin's resolution error if no Logger definition matches the qualifier.
     */
    override fun invoke(): Logger = callbacks.getKoinScope().get<Logger>(qualifier, parameters)
  }
