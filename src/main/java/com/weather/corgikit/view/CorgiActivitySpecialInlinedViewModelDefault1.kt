/*
 * Lazily obtains a CorgiViewModel for an activity: invoke gathers the activity's ViewModelStore,
 * creation extras and Koin scope, then hands them with the qualifier and parameters to Koin's
 * resolveViewModel.
 */
package com.weather.corgikit.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.weather.corgikit.viewmodel.CorgiViewModel
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class CorgiActivitySpecialInlinedViewModelDefault1(private val activity: ComponentActivity, private val qualifier: Qualifier?, private val extrasProducer: Function0<CreationExtras?>?, private val parameters: Function0<ParametersHolder>?) :
  Lambda<ViewModel>(0),
  Function0<ViewModel> {
    override fun invoke(): ViewModel {
      // Using the activity's store ties the ViewModel to that activity and lets it survive
      // configuration changes.
      val viewModelStore: ViewModelStore = activity.viewModelStore
      // Use the activity's default extras when no producer is given or it yields none
      val extras: CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
      // The Koin scope comes from the activity, so the ViewModel's own dependencies resolve in the
      // activity's scope.
      val scope: Scope = activity.getKoinScope()
      return resolveViewModel<CorgiViewModel>(
        vmClass = CorgiViewModel::class,
        viewModelStore = viewModelStore,
        extras = extras,
        qualifier = qualifier,
        scope = scope,
        parameters = parameters
      )
    }
  }
