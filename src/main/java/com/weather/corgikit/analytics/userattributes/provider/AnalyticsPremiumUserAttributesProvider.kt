/*
 * Maps each cached subscription state from UpsxLib into a fixed set of premium analytics
 * attributes. Every key appears in each emitted map; a null subscription or nested field gives
 * null, except "premium", which falls back to false. Timestamps become DateISO8601 values in the
 * device's default time zone.
 */
package com.weather.corgikit.analytics.userattributes.provider

import com.weather.corgikit.analytics.userattributes.AnalyticsUserAttributesProvider
import com.weather.purchases.api.Purchase
import com.weather.upsx.UpsxLib
import com.weather.util.datetime.DateISO8601
import java.time.ZoneId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

public class AnalyticsPremiumUserAttributesProvider(
    private val upsxLib: UpsxLib
) : AnalyticsUserAttributesProvider {

    override suspend fun getUserAttributes(): Flow<Map<String, Any?>> =
        upsxLib.subscriptionFlowCache
            .map {
                // Start, first transaction date and auto-renew are filled only while the purchase
                // itself is active, while expiration is reported regardless. Start and first
                // transaction date are derived from the same transactionTime.
                mapOf(
                    "premium" to (it?.isActive == true),
                    "premiumProductId" to it?.product?.id,
                    "premiumExpiration" to it?.purchase?.expirationTime?.let { time ->
                        DateISO8601(time.toInstant().atZone(ZoneId.systemDefault()))
                    },
                    "premiumPrice" to it?.product?.price,
                    "premiumStart" to it?.purchase?.takeIf(Purchase::isActive)?.transactionTime?.let { time ->
                        DateISO8601(time.toInstant().atZone(ZoneId.systemDefault()))
                    },
                    "premiumFirstTransactionDate" to it?.purchase?.takeIf(Purchase::isActive)?.transactionTime?.let { time ->
                        DateISO8601(time.toInstant().atZone(ZoneId.systemDefault()))
                    },
                    "premiumProductName" to it?.product?.name,
                    "premiumProductTerm" to it?.product?.term,
                    "premiumProductTier" to it?.product?.tier,
                    "premiumProductAutoRenew" to it?.purchase?.takeIf(Purchase::isActive)?.isAutoRenewing,
                    "premiumVendor" to it?.vendorType?.type
                )
            }
}
