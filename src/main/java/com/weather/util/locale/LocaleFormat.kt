/*
 * Choices passed to getFormattedLocale to select its output form.
 */
package com.weather.util.locale

enum class LocaleFormat {
    UnderScore,
    Dash
}
