/*
 * Reports whether a subscription is active, treating a null subscription as inactive.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage

import com.weather.purchases.api.Subscription

internal class SubscriptionActiveCheck {

    suspend operator fun invoke(subscription: Subscription?): Boolean =
        subscription?.isActive ?: false
}
