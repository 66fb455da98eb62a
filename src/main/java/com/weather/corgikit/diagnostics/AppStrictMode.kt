package com.weather.corgikit.diagnostics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.diagnostics.repository.DiagnosticsRepository
import com.weather.corgikit.diagnostics.store.Diagnostics
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.koin.java.KoinJavaComponent

private const val TAG = "strictMode"

/**
 * Uncaught failures of coroutines launched directly here are logged under the diagnostics tag
 * rather than rethrown.
 */
private val internalScope = CoroutineScope(
    Dispatchers.Default +
        CoroutineName("strict mode") +
        CoroutineExceptionHandler { _, exception ->
            Logger.logcat.e(
                TAG,
                LoggingMetaTags.diagnostics,
                t = exception
            ) {
                "Exception thrown inside coroutine"
            }
        }
)

/**
 * A composable reimplementation of [strictMode]
 */
@Composable
fun StrictModeCompose(
    logger: Logger = Logger.logcat,
    shouldPass: () -> Boolean = { false },
    message: () -> String,
) {
    // Tied to the composition: leaving it cancels a pending check, and each recomposition starts
    // another.
    val coroutineScope = rememberCoroutineScope()
    strictMode(
        logger = logger,
        scope = coroutineScope,
        shouldPass = shouldPass,
        message = message
    )
}

/**
 * This method is used to enforce rules that a developer wants to enforce
 * in their app.
 *
 * When diagnostics and strict mode are both enabled and [shouldPass] returns
 * false, the failure is logged and a [StrictModeException] is thrown, crashing
 * the app.
 *
 * Run the app with strict mode enabled when you're done testing your code
 * so that you know it isn't causing a crash.
 */
fun strictMode(
    logger: Logger = Logger.logcat,
    scope: CoroutineScope = internalScope,
    shouldPass: () -> Boolean = { false },
    message: () -> String,
) {
    // Taken on the caller's thread, before any coroutine starts.
    val inspectInfo = inspectInfo()

    // Catches only synchronous failures such as the Koin lookup; errors inside launched coroutines
    // bypass it.
    try {
        val diagnosticsRepository: DiagnosticsRepository = KoinJavaComponent.get(DiagnosticsRepository::class.java)
        scope.launch {
            // No value within ten seconds, or an empty flow, gives null and skips the check.
            val diagnostics: Diagnostics? = withTimeoutOrNull(10.seconds) {
                diagnosticsRepository.flow().firstOrNull()
            }

            // shouldPass runs only when both flags are on; with its default, the check always
            // fails.
            if (diagnostics != null && diagnostics.isDiagnosticsEnabled && diagnostics.isStrictMode && shouldPass.invoke().not()) {
                scope.launch {
                    val finalMessage = message() + "   $inspectInfo"
                    val e = StrictModeException(finalMessage)
                    logger.e(
                        TAG,
                        LoggingMetaTags.diagnostics,
                        t = e
                    ) {
                        "Crashing the app due to a failed strict mode validation"
                    }
                    // Thrown inside a coroutine, so it reaches the scope's exception handling,
                    // never the caller of strictMode.
                    throw e
                }
            }
        }
    } catch (e: Throwable) {
        logger.e(
            TAG,
            LoggingMetaTags.diagnostics,
            t = e
        ) {
            "Exception thrown when trying to get diagnostics from koin"
        }
    }
}
