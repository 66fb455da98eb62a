/*
 * Lazily supplies the host activity's default ViewModel factory; calling it while the fragment is
 * detached throws IllegalStateException.
 */
package com.weather.Weather.alertcenter.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
