/*
 * Suspending lookup of entitlements by productName and mewAppId, returned in a Result.
 */
package com.weather.upsx.internal.repository.service

import com.weather.upsx.model.Entitlement

interface EntitlementsService {
    suspend fun getEntitlements(productName: String, mewAppId: String): Result<List<Entitlement>>
}
