/*
 * Each invoke calls the producer to get the owner and returns that owner's store, so the owner is
 * not looked up until the store is needed.
 */
package com.weather.Weather.alertcenter.main.customalerts

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class CreateCustomAlertFragmentSpecialViewModelsDefault1(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStore> {
    override fun invoke() = ownerProducer().viewModelStore
}
