/*
 * Shows a RevenueCat paywall for one offering during onboarding and passes its purchase, cancel,
 * restore and dismiss events to the caller's callbacks. The paywall options, including the
 * listener, are built once per offering. Each event calls the latest callback the caller supplied.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.ui.revenuecatui.Paywall
import com.revenuecat.purchases.ui.revenuecatui.PaywallListener
import com.revenuecat.purchases.ui.revenuecatui.PaywallOptions
import com.weather.util.ui.testTagId

@Composable
internal fun OnboardingRevenueCatPaywall(
    offering: Offering,
    onPurchaseCompleted: () -> Unit,
    onRestoreCompleted: (isActive: Boolean) -> Unit,
    onPurchaseCancelled: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The options are only rebuilt when the offering changes, so the callbacks are read through updated state.
    val currentOnPurchaseCompleted by rememberUpdatedState(newValue = onPurchaseCompleted)
    val currentOnRestoreCompleted by rememberUpdatedState(newValue = onRestoreCompleted)
    val currentOnPurchaseCancelled by rememberUpdatedState(newValue = onPurchaseCancelled)
    val currentOnDismiss by rememberUpdatedState(newValue = onDismiss)
    val options =
        remember(offering) {
            PaywallOptions
                .Builder(
                    dismissRequest = { currentOnDismiss() },
                ).setOffering(offering)
                .setShouldDisplayDismissButton(true)
                .setListener(
                    object : PaywallListener {
                        // The customer info and store transaction are ignored here; the caller is
                        // only told that a purchase finished.
                        override fun onPurchaseCompleted(
                            customerInfo: CustomerInfo,
                            storeTransaction: StoreTransaction,
                        ) {
                            currentOnPurchaseCompleted()
                        }

                        override fun onPurchaseCancelled() {
                            currentOnPurchaseCancelled()
                        }

                        override fun onRestoreCompleted(customerInfo: CustomerInfo) {
                            // The flag is true when the restored customer has at least one active
                            // entitlement; a restore that finds none reports false.
                            currentOnRestoreCompleted(customerInfo.entitlements.active.isNotEmpty())
                        }
                    },
                ).build()
        }

    // The paywall fills all available space, is anchored to the top start, and carries a test tag
    // so UI tests can find it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .testTagId("onboarding-revenuecat-paywall"),
        contentAlignment = Alignment.TopStart,
    ) {
        Paywall(options)
    }
}
