package com.weather.upsx.model

/**
 * A partner the app shares the user's id with, and the user's id at that partner.
 */
data class AppPartner(
    val name: String,
    val userId: String,
)
