/*
 * Describes a purchasable product with its tier, weight, price data, offer token and optional
 * free-trial period, term and expiration.
 */
package com.weather.purchases.api

import com.squareup.moshi.JsonClass

import java.util.Date

/**
 * Moshi generates the JSON adapter, so a missing offerId or expirationTime falls back to null.
 */
@JsonClass(generateAdapter = true)
data class Product(
    val id: String,
    val name: String,
    val weight: Int,
    val tier: String,
    val price: Double,
    val currency: String,
    val formattedPrice: String,
    val freeTrialPeriod: BillingPeriod?,
    val offerToken: String,
    val offerId: String? = null,
    val term: Int?,
    val expirationTime: Date? = null
)
