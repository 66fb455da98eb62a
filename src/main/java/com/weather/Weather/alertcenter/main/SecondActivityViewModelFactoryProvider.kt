/*
 * Same as ActivityViewModelFactoryProvider: lazily returns the host activity's default ViewModel
 * factory and throws if the fragment is detached.
 */
package com.weather.Weather.alertcenter.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class SecondActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
