package com.weather.Weather.upsx.net

/**
 * Asks UPSx to send a password reset email to [email].
 */
data class ForgotPasswordData(val email: String)
