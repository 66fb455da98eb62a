package com.weather.corgikit.sdui.composer.sdui

import kotlinx.coroutines.CoroutineScope

/**
 * Body of the deferred started by [MainSduiRepository.sharedRevalidation];
 * it only runs the supplied [block].
 *
 * @param T Value type the wrapped [block] produces.
 * @param block Suspending block to run.
 */
internal class SharedRevalidationTask<T>(
    private val block: suspend () -> T,
) {
    /**
     * Invokes the wrapped [block] and returns its result.
     */
    suspend operator fun invoke(scope: CoroutineScope): T = block()
}
