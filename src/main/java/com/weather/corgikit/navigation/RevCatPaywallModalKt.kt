/*
 * Shows a RevenueCat paywall in a full-screen modal and reports its lifecycle to a view model.
 * showRevCatPaywall opens the modal with RevCatPaywallModalContent. That content reports a shown
 * event for sourcePageKey, reports dismissal when it leaves composition, and builds PaywallOptions
 * a single time. The options' dismiss handler and listener read through updated-state holders, so
 * they call the latest callbacks without the options being rebuilt.
 */
package com.weather.corgikit.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.ui.revenuecatui.Paywall
import com.revenuecat.purchases.ui.revenuecatui.PaywallListener
import com.revenuecat.purchases.ui.revenuecatui.PaywallOptions
import com.weather.corgikit.sdui.designlib.globals.Modal
import com.weather.corgikit.sdui.designlib.globals.ModalVariant
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.koinViewModel

/**
 * Presents a RevenueCat paywall as a full-screen [Modal].
 * The content is driven by its own [RevCatPaywallModalViewModel].
 *
 * @receiver               The [Modal] used to show the paywall.
 * @param sourcePageKey    Identifier for where the paywall was triggered.
 * @param offering         Optional RevenueCat [Offering] to display.
 *                         When null, no offering is set on the paywall options.
 */
fun Modal.showRevCatPaywall(
	sourcePageKey: String,
	offering: Offering? = null,
) {
	show(
		variant = ModalVariant.FullScreen,
	) {
		RevCatPaywallModalContent(
			sourcePageKey = sourcePageKey,
			offering = offering,
		)
	}
}

private const val TAG = "RevCatPaywallModal"

@Composable
fun Modal.RevCatPaywallModalContent(
	sourcePageKey: String,
	offering: Offering? = null,
	modifier: Modifier = Modifier,
	viewModel: RevCatPaywallModalViewModel = koinViewModel(),
) {
	// ── Updated-state bridges: allow the PaywallOptions object (constructed once) to
	//    always invoke the latest versions of these callbacks. ──────────────────────
	val currentOnPurchaseCompleted = rememberUpdatedState { viewModel.onPurchaseCompleted() }
	// dismiss() closes the receiving Modal, which removes this content and so triggers the
	// onDispose below.
	val currentOnDismissed = rememberUpdatedState { dismiss() }

	// ── Notify the view model that the paywall was shown for this source ────────
	LaunchedEffect(sourcePageKey) {
		// Keyed on sourcePageKey, so recomposing with the same key does not report again, while a
		// new key does.
		viewModel.onPaywallShown(sourcePageKey)
	}

	// ── Notify the view model when the content leaves composition ───────────────
	DisposableEffect(Unit) {
		onDispose {
			// Runs however the content leaves composition, whether closed by the user, closed
			// after a purchase or removed by a parent.
			viewModel.onDismissed()
		}
	}

	// ── Build PaywallOptions once so the same instance is kept across recompositions. ──
	val paywallOptions = remember {
		// This lambda is the paywall's close request, and it reads .value when it is called rather
		// than when the options are built.
		PaywallOptions.Builder {
			currentOnDismissed.value.invoke()
		}.apply {
			// remember has no keys, so offering is only read on first composition, and a later
			// change is ignored.
			if (offering != null) {
				setOffering(offering)
			}
		}.setListener(object : PaywallListener {
			override fun onPurchaseCompleted(
				customerInfo: CustomerInfo,
				storeTransaction: StoreTransaction,
			) {
				currentOnPurchaseCompleted.value.invoke()
			}

			// A restore is handled the same way as a purchase.
			override fun onRestoreCompleted(customerInfo: CustomerInfo) {
				currentOnPurchaseCompleted.value.invoke()
			}
		}).build()
	}

	// The test tag lets UI tests find the paywall.
	Box(
		modifier = modifier
			.fillMaxSize()
			.testTagId("revenueCatPaywall"),
	) {
		Paywall(options = paywallOptions)
	}
}
