/*
 * Backs MockBillingToggle with diagnostics state: a deduplicated flag flow and a one-shot
 * synchronous read.
 */
package com.weather.corgikit.di

import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.purchases.api.MockBillingToggle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.core.scope.Scope

/**
 * Implementation of [MockBillingToggle] that pulls values from
 * [DiagnosticsRepository] and exposes them in a Flow.
 *
 * @param scope Koin scope used to resolve the [DiagnosticsRepository]
 */
class DiagnosticsMockBillingToggle(scope: Scope) : MockBillingToggle {
    /**
     * Resolved once at construction, so a missing binding fails when the toggle is built.
     */
    private val repo: DiagnosticsRepository = scope.get()

    /**
     * Repeats are dropped, so flags true, true, false emit only true, false.
     */
    override val flow: Flow<Boolean> = MockBillingFlow(repo.flow()).distinctUntilChanged()

    override fun isEnabled(): Boolean =
        try {
            repo.snapshot().mockGooglePlayBilling
        } catch (_: Throwable) {
            // Any snapshot failure, Errors included, reads as disabled.
            false
        }
}
