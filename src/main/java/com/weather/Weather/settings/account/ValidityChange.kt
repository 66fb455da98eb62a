/*
 * Direction of a field's validity change: to valid, to invalid, or none.
 */
package com.weather.Weather.settings.account

enum class ValidityChange {
    TO_VALID, TO_INVALID, NONE
}
