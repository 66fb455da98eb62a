/*
 * Calls the owner producer on every invoke and returns its store; nothing is cached here, so each
 * call can reach a different owner.
 */
package com.weather.Weather.alertcenter.main.customalerts

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class CreateCustomAlertFragmentSpecialViewModelsDefault2(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStore> {
    override fun invoke() = ownerProducer().viewModelStore
}
