/*
 * Acts as a deferred getter for AppStateRepository: invoking it looks the type up in the
 * callbacks' Koin scope with the saved qualifier and parameter producer.
 */
package com.weather.corgikit.view

import android.content.ComponentCallbacks
import com.weather.corgikit.context.AppStateRepository
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CorgiActivitySpecialInlinedInjectDefault2(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?) :
  Lambda<AppStateRepository>(0),
  Function0<AppStateRepository> {
    /**
     * The parameter producer is passed through to Koin unchanged.
     */
    override fun invoke(): AppStateRepository = callbacks.getKoinScope().get<AppStateRepository>(qualifier, parameters)
  }
