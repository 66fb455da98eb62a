/*
 * Email field snapshot; the defaults give empty text with no error.
 */
package com.weather.corgikit.sdui.rendernodes.profile

data class EmailUiState(
    val email: String = "",
    val isEmailError: Boolean = false,
    val emailError: String? = null,
)
