/*
 * Resolves the ViewModelStore from the owner the producer returns at each call, not from one
 * captured at construction.
 */
package com.weather.Weather.alertcenter.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke() = ownerProducer().viewModelStore
}
