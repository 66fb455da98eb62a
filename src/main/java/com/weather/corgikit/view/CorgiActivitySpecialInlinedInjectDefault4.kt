/*
 * Defers fetching an SduiRepository until invoked, then resolves it through Koin from the
 * callbacks' scope using the kept qualifier and parameter function.
 */
package com.weather.corgikit.view

import android.content.ComponentCallbacks
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The three constructor values are captured once and reused for every lookup.
 */
class CorgiActivitySpecialInlinedInjectDefault4(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?) :
  Lambda<SduiRepository>(0),
  Function0<SduiRepository> {
    override fun invoke(): SduiRepository = callbacks.getKoinScope().get<SduiRepository>(qualifier, parameters)
  }
