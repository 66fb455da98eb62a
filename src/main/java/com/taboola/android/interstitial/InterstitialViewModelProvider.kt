/*
 * Keeps one process-wide ViewModelStore with its own owner, outside any activity's store;
 * createViewModel fills it and remembers the instance, and clear empties both.
 */
package com.taboola.android.interstitial

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.taboola.android.TBLClassicInterstitialUnit

internal object InterstitialViewModelProvider {

    var viewModel: InterstitialViewModel? = null
        private set

    private val viewModelStore = ViewModelStore()
    private val viewModelStoreOwner = object : ViewModelStoreOwner {
        override val viewModelStore: ViewModelStore = InterstitialViewModelProvider.viewModelStore
    }

    fun clear() {
        viewModel = null
        viewModelStore.clear()
    }

    fun createViewModel(unit: TBLClassicInterstitialUnit): InterstitialViewModel {
        val factory = InterstitialViewModelFactory { unit }
        val provider = ViewModelProvider(viewModelStoreOwner, factory)
        // Returns any instance already stored, so a new unit reaches the factory only on the first
        // call after clear.
        val vm = provider[InterstitialViewModel::class.java]
        viewModel = vm
        return vm
    }
}
