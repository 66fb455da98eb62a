/*
 * Resolves ApplicationModal through Koin on invoke, reading the Koin scope from the callbacks each
 * time rather than storing it, so the lookup sees the scope current at call time.
 */
package com.weather.corgikit.view

import android.content.ComponentCallbacks
import com.weather.corgikit.sdui.designlib.globals.ApplicationModal
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CorgiActivitySpecialInlinedInjectDefault7(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?) :
  Lambda<ApplicationModal>(0),
  Function0<ApplicationModal> {
    override fun invoke(): ApplicationModal = callbacks.getKoinScope().get<ApplicationModal>(qualifier, parameters)
  }
