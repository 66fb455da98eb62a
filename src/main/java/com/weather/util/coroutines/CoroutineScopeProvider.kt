package com.weather.util.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The coroutine scope the older presenters launch their work in: [main], on the main thread. It
 * lives as long as the provider; a failed child does not cancel the others.
 */
open class CoroutineScopeProvider(
    val main: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main),
)
