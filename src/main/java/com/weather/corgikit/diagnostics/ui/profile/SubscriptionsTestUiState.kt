/*
 * Immutable snapshot of products, purchase history, current subscription, submit progress and any
 * error; all fields are val, so a change means building a new instance, e.g. with copy().
 */
package com.weather.corgikit.diagnostics.ui.profile

import com.weather.corgikit.sdui.rendernodes.profile.SubmitState
import com.weather.purchases.api.Product
import com.weather.purchases.api.Purchase
import com.weather.purchases.api.Subscription

/**
 * Defaults give the starting state: empty lists, no subscription, not submitted and no error.
 */
data class SubscriptionsTestUiState(
	val availableProducts: List<Product> = emptyList(),
	val purchaseHistory: List<Purchase> = emptyList(),
	val subscription: Subscription? = null,
	val submitState: SubmitState = SubmitState.NOT_SUBMITTED,
	val error: Throwable? = null
)
