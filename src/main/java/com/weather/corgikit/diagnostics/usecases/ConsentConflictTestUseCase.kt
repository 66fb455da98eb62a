/*
 * Builds privacy consent conflict values for testing: one fixed sensitive-data conflict, and
 * sale-of-data conflicts for any given modal key.
 */
package com.weather.corgikit.diagnostics.usecases

import com.weather.corgikit.context.AppState
import com.weather.corgikit.privacy.ConsentConflictModalKey
import com.weather.corgikit.privacy.Purpose

private val sensitiveData = AppState.PrivacyConsentConflict(
    Purpose.Permission.SENSITIVE_DATA.key,
    ConsentConflictModalKey.PageKeySensitiveDataSPI_CPRA.key,
)

/**
 * Each call pairs the sale-of-data permission key with the given modal's key.
 */
private fun saleOfData(modalKey: ConsentConflictModalKey) =
    AppState.PrivacyConsentConflict(
        Purpose.Permission.SALE_OF_DATA.key,
        modalKey.key,
    )
