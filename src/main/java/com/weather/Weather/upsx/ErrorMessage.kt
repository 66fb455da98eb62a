/*
 * Carries one error text that Gson reads from JSON.
 */
package com.weather.Weather.upsx

import com.google.gson.annotations.SerializedName

/**
 * Gson fills message from the capitalized JSON key "Message".
 */
data class ErrorMessage(@SerializedName("Message") val message: String)
