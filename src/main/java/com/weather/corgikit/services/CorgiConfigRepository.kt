/*
 * Declares a suspending source of CorgiConfig that reports failure through Result.
 */
package com.weather.corgikit.services

import com.weather.corgikit.model.CorgiConfig

interface CorgiConfigRepository {
    suspend fun getConfig(): kotlin.Result<CorgiConfig>
}
