/*
 * Defines a view model for widget configuration. It passes its WidgetConfigurationViewModelData to
 * the SduiViewModel base and overrides that base's onDataChanged and onCleanup hooks.
 */
package com.weather.corgikit.sdui.rendernodes.widgets

import com.weather.corgikit.viewmodel.SduiViewModel
import org.koin.core.component.KoinComponent

/**
 * ViewModel for widget configuration that extends SduiViewModel
 * and implements KoinComponent.
 */
class WidgetConfigurationViewModel(
    data: WidgetConfigurationViewModelData,
) : SduiViewModel<WidgetConfigurationViewModelData>(data), KoinComponent {

    override fun onDataChanged(data: WidgetConfigurationViewModelData) {
        TODO("Not yet implemented")
    }

    override fun onCleanup() {
        TODO("Not yet implemented")
    }
}
