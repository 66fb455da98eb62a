/*
 * A composable that draws nothing; it logs one debug message each time it composes, naming the
 * module, its id and its active flag. The logger comes from the Koin global container and is
 * remembered across recompositions.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import org.koin.core.context.GlobalContext

@Composable
fun DailySmartRatingsPromptModule(
    _id: String,
    _name: String,
    isActive: Boolean,
    logger: Logger = remember { GlobalContext.get().get() }
) {
    val timber = "SmartRatingsPromptDaily"
    val tag = LoggingMetaTags.module
    // Checks the filters first, so the message string is built only when at least one adapter
    // accepts debug output for this tag.
    if (logger.adapters.any { it.filter.d(timber, tag) }) {
        val message =
            "composition of $_name for $_id, isActive=$isActive"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(timber, tag)) {
                adapter.d(timber, tag.distinct(), message)
            }
        }
    }
}

private const val TAG = "SmartRatingsPromptDaily"
