package com.weather.upsx.internal.repository

import com.weather.purchases.api.Subscription
import com.weather.upsx.model.CurrentUserType

// Pairs the subscription with the current user type.
internal fun toSubscriptionPair(
    subscription: Subscription,
    type: CurrentUserType
): Pair<Subscription, CurrentUserType?> = subscription to type
