package com.weather.util.coroutines

import com.weather.util.logging.Logger
import com.weather.util.logging.LoggingMetaTags
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withTimeoutOrNull
import org.jetbrains.annotations.TestOnly

/**
 * Creates and returns a coroutine scope for the given [name] with an exception handler.
 */
fun createScope(
    name: String,
    useSupervisor: Boolean = true,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
): CoroutineScope {
    // Only sees uncaught failures from launch-style children. Failures inside async stay in their
    // Deferred and are not logged here.
    val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Logger.logcat.e("createScope", LoggingMetaTags.util) {
            "Uncaught exception in scope '$name': ${exception.message}"
        }
        ScopeExceptionTracker.emit(name, exception)
    }

    return if (useSupervisor) {
        // SupervisorJob lets one child fail without cancelling its siblings or the scope.
        CoroutineScope(SupervisorJob() + dispatcher + CoroutineName(name) + exceptionHandler)
    } else {
        // CoroutineScope adds a plain Job here, so one failed child cancels the whole scope and
        // every sibling.
        CoroutineScope(dispatcher + CoroutineName(name) + exceptionHandler)
    }
}

/**
 * Like [withTimeoutOrNull], but returns [defaultValue] instead of `null`.
 * If the [block] doesn't finish in the given [timeMillis] (in ms), it will cancel and [defaultValue] will be returned.
 *
 * @return The result of [block] or [defaultValue].
 */
suspend fun <T> withTimeoutOrDefault(
    timeMillis: Long,
    defaultValue: T,
    block: suspend CoroutineScope.() -> T
): T = withTimeoutOrNull(timeMillis, block) ?: defaultValue

/**
 * Creates a [DeferredValueWithDefault] that yields [value], for tests.
 */
@TestOnly
fun <Type> TestDeferredValueWithDefault(
    scope: CoroutineScope = MainScope(),
    value: Type
) = DeferredValueWithDefault(Logger.Null, scope, default = value) { value }
