/*
 * Lazily supplies the host activity's ViewModelStore, so ViewModels taken from it are shared by
 * the whole activity.
 */
package com.weather.Weather.alertcenter.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
