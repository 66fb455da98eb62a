/*
 * Lazily supplies a SafeActivityProvider by asking Koin, on each invoke, for the definition
 * matching the stored qualifier and parameter producer.
 */
package com.weather.corgikit.view

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CorgiActivitySpecialInlinedInjectDefault13(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?) :
  Lambda<SafeActivityProvider>(0),
  Function0<SafeActivityProvider> {
    /**
     * Nothing is cached here, and a missing definition makes Koin's get throw.
     */
    override fun invoke(): SafeActivityProvider = callbacks.getKoinScope().get<SafeActivityProvider>(qualifier, parameters)
  }
