/*
 * Whether the latest validation of a TextField flipped its result.
 */
package com.weather.Weather.settings.account.forms

enum class ValidityChange {
    TO_VALID, TO_INVALID, NONE
}
