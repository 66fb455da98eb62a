/*
 * Reads the Diagnostics mock billing setting, either once from a snapshot or as a stream.
 */
package com.weather.corgikit.di

import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.purchases.api.MockBillingToggle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.core.scope.Scope

/**
 * Returns the value of Mock Google Play Billing from Diagnostics.
 */
class MockBillingToggleImpl(scope: Scope) : MockBillingToggle {
    private val repo: DiagnosticsRepository = scope.get()
    override fun isEnabled(): Boolean {
        // A failed snapshot read reports false instead of throwing.
        return runCatching { repo.snapshot().mockGooglePlayBilling }.getOrDefault(false)
    }

    /**
     * Repeated equal values are dropped, so collectors see only changes.
     */
    override val flow: Flow<Boolean> =
        MockBillingFlow(repo.flow()).distinctUntilChanged()
}
