/*
 * Shows the RevenueCat paywall in a full-size box that stops just above the page layout's reserved
 * bottom area. Both a completed purchase and a completed restore call onPurchaseCompleted, and the
 * paywall's dismiss request calls onDismiss. The options object is remembered once, so newer
 * callbacks reach it only through the updated-state holders.
 */
package com.weather.corgikit.ui.impl.landing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.ui.revenuecatui.Paywall
import com.revenuecat.purchases.ui.revenuecatui.PaywallListener
import com.revenuecat.purchases.ui.revenuecatui.PaywallOptions
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.util.ui.testTagId
import kotlin.ranges.coerceAtLeast

// How far the paywall extends into the bottom area reserved by the page layout.
private val PAYWALL_BOTTOM_OVERLAP: Dp = 8.dp

@Composable
fun UpgradeTabPaywall(onPurchaseCompleted: () -> Unit, onDismiss: () -> Unit, modifier: Modifier = Modifier) {
  // Without these holders the remembered listener would keep calling the lambdas from the first
  // composition.
  val currentOnPurchaseCompleted by rememberUpdatedState(onPurchaseCompleted)
  val currentOnDismiss by rememberUpdatedState(onDismiss)
  // Build the PaywallOptions once; the callbacks read the latest lambdas through the updated states.
  val paywallOptions =
    remember {
      PaywallOptions.Builder(dismissRequest = { currentOnDismiss() }).setListener(
        object : PaywallListener {
          // A restore is reported exactly like a purchase, so the caller cannot tell the two
          // apart.
          override fun onRestoreCompleted(customerInfo: CustomerInfo) {
            currentOnPurchaseCompleted()
          }

          override fun onPurchaseCompleted(
            customerInfo: CustomerInfo,
            storeTransaction: StoreTransaction,
          ) {
            currentOnPurchaseCompleted()
          }
        },
      ).build()
    }
  // Reduce the page's reserved bottom inset by the overlap, never going below zero.
  val bottomPadding = (LocalPageLayoutInfo.current.bottom - PAYWALL_BOTTOM_OVERLAP).coerceAtLeast(0.dp)
  // Example: a reserved bottom of 56.dp gives 48.dp of padding, and a reserved bottom of 4.dp
  // gives 0.dp rather than a negative value.
  Box(
    modifier = modifier.fillMaxSize().padding(bottom = bottomPadding).testTagId("revenueCatPaywall"),
    contentAlignment = Alignment.TopStart,
  ) {
    // The paywall is aligned to the top-start corner of the padded box.
    Paywall(options = paywallOptions)
  }
}
