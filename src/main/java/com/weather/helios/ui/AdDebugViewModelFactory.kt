/*
 * Builds AdDebugViewModel instances for ViewModelProvider, giving each one this factory's service,
 * slot name, ad model and logger.
 */
package com.weather.helios.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.weather.helios.AdModel
import com.weather.helios.core.HeliosCoreService
import com.weather.util.logging.Logger

class AdDebugViewModelFactory(
    private val heliosCoreService: HeliosCoreService,
    private val slotName: String,
    private val adModel: AdModel,
    private val logger: Logger
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when AdDebugViewModel can stand in for the requested class, including ViewModel
        // itself.
        if (modelClass.isAssignableFrom(AdDebugViewModel::class.java)) {
            return AdDebugViewModel(heliosCoreService, slotName, adModel, logger) as T
        }
        // Any other class is rejected here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
