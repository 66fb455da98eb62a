/*
 * Handles diagnostics deep links. Each call fetches the link handler from the Koin scope and
 * passes it the parameters and intent, returning its boolean result unchanged.
 */
package com.weather.corgikit.di

import android.content.Intent

import com.weather.corgikit.diagnostics.usecases.DiagnosticsDeepLinks

import org.koin.core.scope.Scope

/**
 * Deep-link handler with the `(Map<String, String>, Intent) -> Boolean` shape.
 *
 * [DiagnosticsDeepLinks] is resolved from the Koin [Scope] on each invocation rather
 * than being captured when the handler is created.
 */
internal class DiagnosticsDeepLinkHandler(
    private val scope: Scope,
) : suspend (Map<String, String>, Intent) -> Boolean {
    override suspend fun invoke(
        params: Map<String, String>,
        intent: Intent,
    ): Boolean {
        // Koin's `get` throws if the scope has no `DiagnosticsDeepLinks` definition, so a missing
        // binding shows up when a link is handled rather than at construction.
        val links = scope.get<DiagnosticsDeepLinks>()
        return links.handle(params, intent)
    }
}
