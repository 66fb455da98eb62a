/*
 * Keys for the account form fields, used for view-state lookup and blank-field messages.
 */
package com.weather.Weather.settings.account

enum class FieldName {
    FIRST_NAME, EMAIL, CONFIRM_EMAIL, CURRENT_PASSWORD, PASSWORD, CONFIRM_PASSWORD
}
