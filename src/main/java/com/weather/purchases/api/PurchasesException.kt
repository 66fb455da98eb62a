package com.weather.purchases.api

/**
 * A failure of the store's billing: setup, product or purchase queries, or a purchase flow.
 */
class PurchasesException(message: String, cause: Throwable? = null) : Exception(message, cause)
