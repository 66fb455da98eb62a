/*
 * Same as ActivityViewModelStoreProvider: lazily returns the host activity's ViewModelStore and
 * throws if the fragment is detached.
 */
package com.weather.Weather.alertcenter.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class SecondActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
