/*
 * Builds a one-line log string for each resolution case, with product name, tier and expiry for
 * Active; JvmName fixes the class name Java callers see.
 */
@file:JvmName("SubscriptionResolutionKt")

package com.weather.upsx

fun SubscriptionResolution.logSummary(): String = when (this) {
    is SubscriptionResolution.Active -> "Active(${subscription.product.name}, tier=${subscription.product.tier}, expires=${subscription.purchase.expirationTime})"
    SubscriptionResolution.AuthoritativeInactive -> "AuthoritativeInactive"
    SubscriptionResolution.TransientUnknown -> "TransientUnknown"
    SubscriptionResolution.DeviceConfirmedInactive -> "DeviceConfirmedInactive"
}
