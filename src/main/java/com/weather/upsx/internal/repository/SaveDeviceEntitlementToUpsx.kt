package com.weather.upsx.internal.repository

import com.weather.purchases.api.Subscription

/**
 * 請求 UPSX 保存設備的訂閱資訊。
 *
 * @param deviceSub 設備的訂閱資訊。
 */
internal suspend fun MainProfileRepository.saveDeviceEntitlementToUpsx(
    deviceSub: Subscription,
): Result<Unit> = profileService.saveProfileSubscription(deviceSub)
