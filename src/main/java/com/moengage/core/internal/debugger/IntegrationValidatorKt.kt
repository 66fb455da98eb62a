/*
 * Debug-only assertion helper that throws a given error on the shared executor when a check fails.
 */
@file:JvmName("IntegrationValidatorKt")

package com.moengage.core.internal.debugger

import com.moengage.core.internal.global.GlobalState
import com.moengage.platform.internal.resources.PlatformResources

/**
 * Validates an expression for the current state; if it is invalid, [throwable] is thrown
 * on the executor thread to break the app flow.
 *
 * Expression will be validated only if the call is made from a debug build and integration validator
 * is enabled in the current environment.
 */
internal fun validate(throwable: Throwable, validation: () -> Boolean = { false }) {
    // The default validation returns false, so a call made without a lambda always throws when
    // both flags are on.
    if (GlobalState.isDebugBuild && GlobalState.isIntegrationValidatorEnabled && !validation()) {
        PlatformResources.executor.execute { throw throwable }
    }
}
