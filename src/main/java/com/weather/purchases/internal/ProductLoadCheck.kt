package com.weather.purchases.internal

import com.weather.purchases.logging.LoggingMetaTags

/**
 * Loads the products and refreshes purchases only when that succeeds; otherwise logs that the
 * purchase update was skipped.
 */
internal suspend fun RealBillingManager.checkProductLoadAndUpdatePurchases() {
    // A false result from getProducts means purchases are not refreshed; only a warning is logged.
    val success = getProducts()
    if (success) {
        updatePurchases()
    } else {
        logger.w(
            tag = "GoogleBillingManager",
            metaTags = LoggingMetaTags.subscriptions,
            msg = "updatePurchases skipped due to product load failure",
        )
    }
}
