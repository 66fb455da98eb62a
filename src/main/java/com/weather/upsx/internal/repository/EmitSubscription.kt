package com.weather.upsx.internal.repository

import com.weather.purchases.api.Subscription

import kotlinx.coroutines.flow.MutableSharedFlow

// Emits the subscription into the shared flow.
internal suspend fun emitSubscription(
    flow: MutableSharedFlow<Subscription?>,
    subscription: Subscription?
) = flow.emit(subscription)
