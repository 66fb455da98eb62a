/*
 * Supplies test parameters of type TestLifecycleOwner and builds a new owner each time a parameter
 * is resolved.
 */
package com.weather.util.test.junit5extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.testing.TestLifecycleOwner
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import org.junit.jupiter.api.extension.ExtensionContext
import org.junit.jupiter.api.extension.ParameterContext

class TestLifecycleOwnerExtension {
    companion object {
        const val TAG = "TestLifecycleOwnerExtension"
    }

    fun supportsParameter(
        parameterContext: ParameterContext,
        extensionContext: ExtensionContext?,
    ): Boolean = parameterContext.parameter.type == TestLifecycleOwner::class.java

    /**
     * Each owner starts in the CREATED state with its own UnconfinedTestDispatcher, so coroutines
     * it launches start eagerly instead of waiting in a queue.
     */
    fun resolveParameter(
        parameterContext: ParameterContext?,
        extensionContext: ExtensionContext?,
    ): Any =
        TestLifecycleOwner(
            Lifecycle.State.CREATED,
            UnconfinedTestDispatcher(),
        )
}
