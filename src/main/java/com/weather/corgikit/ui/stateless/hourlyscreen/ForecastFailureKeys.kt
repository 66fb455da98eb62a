package com.weather.corgikit.ui.stateless.hourlyscreen

/** String resource keys shared by forecast failure states. */
internal object ForecastFailureKeys {
    /**
     * These are resource lookup keys, not display text; the previews pass literal strings instead.
     */
    const val MESSAGE = "Common:failedToLoad"
    const val RETRY = "Common:retry"
}
