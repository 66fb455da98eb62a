/*
 * Gives a ResourceProvider on demand by querying the Koin scope of the stored callbacks with its
 * qualifier and optional parameters every time invoke runs.
 */
package com.weather.corgikit.view

import android.content.ComponentCallbacks
import com.weather.util.ui.ResourceProvider
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CorgiActivitySpecialInlinedInjectDefault3(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: Function0<ParametersHolder>?) :
  Lambda<ResourceProvider>(0),
  Function0<ResourceProvider> {
    /**
     * Repeated calls repeat the lookup, and the instance returned depends on the definition's Koin
     * lifetime.
     */
    override fun invoke(): ResourceProvider = callbacks.getKoinScope().get<ResourceProvider>(qualifier, parameters)
  }
