package com.moengage.core.internal.debugger

import com.moengage.core.internal.global.GlobalState
import com.moengage.platform.internal.resources.PlatformResources

/**
 * Only acts on debug builds with the validator enabled; with the default validation, which returns
 * false, the throwable is always rethrown.
 */
fun validate(throwable: Throwable, validation: () -> Boolean = { false }) {
    if (!(GlobalState.isDebugBuild && GlobalState.isIntegrationValidatorEnabled)) {
        return
    }
    if (!validation()) {
        // rethrown on the executor so the failed validation surfaces as a crash
        PlatformResources.executor.execute {
            throw throwable
        }
    }
}
