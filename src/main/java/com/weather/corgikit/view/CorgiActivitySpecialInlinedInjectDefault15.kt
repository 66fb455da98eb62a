/*
 * Resolves a CoroutineScope from Koin each time it is invoked, using the scope tied to the
 * callbacks owner plus the stored qualifier and parameters.
 */
package com.weather.corgikit.view

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CorgiActivitySpecialInlinedInjectDefault15(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?) :
  Lambda<CoroutineScope>(0),
  Function0<CoroutineScope> {
    /**
     * Koin picks among CoroutineScope definitions by the qualifier, and null means the default
     * one.
     */
    override fun invoke(): CoroutineScope = callbacks.getKoinScope().get<CoroutineScope>(qualifier, parameters)
  }
