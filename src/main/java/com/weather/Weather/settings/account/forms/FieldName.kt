/*
 * Keys that identify each account form input field for validators and view-state updates.
 */
package com.weather.Weather.settings.account.forms

enum class FieldName {
    FIRST_NAME,
    EMAIL,
    CONFIRM_EMAIL,
    CURRENT_PASSWORD,
    PASSWORD,
    CONFIRM_PASSWORD
}
