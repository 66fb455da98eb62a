package com.weather.util.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Production implementation of [AppDispatchers].
 *
 * Wraps the four standard [Dispatchers][kotlinx.coroutines.Dispatchers] entries. Each dispatcher
 * can be overridden individually (e.g. for tests) while defaults cover production use.
 *
 * ```kotlin
 * // Production (default values)
 * val dispatchers = MainAppDispatchers()
 *
 * // Tests - inject unconfined/test dispatchers
 * val dispatchers = MainAppDispatchers(
 *     main = UnconfinedTestDispatcher(),
 *     io = UnconfinedTestDispatcher(),
 * )
 * ```
 *
 * @see AppDispatchers
 */
class MainAppDispatchers(
    override val main: CoroutineDispatcher = Dispatchers.Main,
    override val io: CoroutineDispatcher = Dispatchers.IO,
    override val default: CoroutineDispatcher = Dispatchers.Default,
    override val unconfined: CoroutineDispatcher = Dispatchers.Unconfined,
) : AppDispatchers
