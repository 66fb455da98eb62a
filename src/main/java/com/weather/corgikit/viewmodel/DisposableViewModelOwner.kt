/*
 * Exposes a ViewModelStore as its owner, and onDispose clears that store, along with every
 * ViewModel it holds.
 */
package com.weather.corgikit.viewmodel

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

data class DisposableViewModelOwner(
    override val viewModelStore: ViewModelStore = ViewModelStore()
) : ViewModelStoreOwner {
    fun onDispose() {
        viewModelStore.clear()
    }
}
