/*
 * Starts optional background prefetching for async modules: each invocation logs the module and
 * launches a coroutine on the injected scope that fetches its page key through the repository. All
 * three dependencies resolve lazily from Koin on first use.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.codegen.AsyncModuleAdapter
import com.weather.corgikit.sdui.codegen.NodeInitializer
import com.weather.corgikit.sdui.composer.sdui.SduiRepository
import com.weather.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

private const val TAG = "AsyncModuleInitializer"

object AsyncModuleInitializer : NodeInitializer, KoinComponent {
    internal val asyncModuleRepository: SduiRepository by inject()

    private val logger: Logger by inject()

    private val coroutineScope: CoroutineScope by inject()

    operator fun invoke(module: AsyncModuleAdapter) {
        logger.d(TAG, LoggingMetaTags.module) { "initializing async module:$module" }

        coroutineScope.launch {
            // Only an explicit true prefetches; a null or false flag still launches a coroutine,
            // which does nothing.
            when (module.prefetch) {
                true -> asyncModuleRepository.asyncFetch(module.pageKey)
                else -> {}
            }
        }
    }
}
