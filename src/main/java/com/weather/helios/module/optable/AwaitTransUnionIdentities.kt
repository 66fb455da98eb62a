package com.weather.helios.module.optable

import com.weather.helios.module.transUnion.MainTransUnionService
import kotlinx.coroutines.flow.first

/**
 * Suspends until the TransUnion identities flow emits a non-null value.
 */
suspend fun awaitTransUnionIdentities() {
    // Skips null emissions; the first non-null value ends the wait and is discarded.
    MainTransUnionService.transUnionIdentitiesFlow.first { it != null }
}
