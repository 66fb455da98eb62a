package com.weather.Weather.daybreak.cards.widgetactivation

/**
 * Sealed so the when in render covers every state. A new subclass needs a branch there.
 */
internal sealed class WidgetActivationCardViewState {
    /**
     * Represents the happy/expected case, where weather data has been successfully fetched for the item.
     */
    data class Results(val title: String, val locationDisplayName: String) : WidgetActivationCardViewState()

    /**
     * Represents state for when the data fetch errors
     */
    data class Error(val error: Throwable) : WidgetActivationCardViewState()
}
