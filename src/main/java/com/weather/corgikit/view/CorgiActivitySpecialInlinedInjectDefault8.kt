/*
 * Looks up a SnackBarViewModel as an ordinary Koin dependency when invoked, using get on the
 * callbacks' scope rather than a ViewModelStore, so its lifetime follows the Koin definition.
 */
package com.weather.corgikit.view

import android.content.ComponentCallbacks
import com.weather.corgikit.sdui.SnackBarViewModel
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CorgiActivitySpecialInlinedInjectDefault8(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?) :
  Lambda<SnackBarViewModel>(0),
  Function0<SnackBarViewModel> {
    override fun invoke(): SnackBarViewModel = callbacks.getKoinScope().get<SnackBarViewModel>(qualifier, parameters)
  }
