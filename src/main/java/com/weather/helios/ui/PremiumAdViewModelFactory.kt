/*
 * Creates PremiumAdViewModel for a ViewModelProvider, passing in the factory's slot name and the
 * logcat logger.
 */
package com.weather.helios.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.weather.util.logging.Logger

internal class PremiumAdViewModelFactory(private val slotName: String) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PremiumAdViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return PremiumAdViewModel(slotName, logger = Logger.logcat) as T
        }
        // Any class that PremiumAdViewModel cannot be assigned to is rejected here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
