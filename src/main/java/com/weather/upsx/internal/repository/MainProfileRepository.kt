package com.weather.upsx.internal.repository

import com.weather.purchases.api.Subscription
import com.weather.util.datetime.TimeProvider

/**
 * 確定是不是有效的權限：訂閱有效，而且購買的到期時間晚於目前時間。
 */
fun Subscription?.isLiveEntitlement(timeProvider: TimeProvider): Boolean =
    this != null && isActive && purchase.expirationTime.after(timeProvider.getDate())
