/*
 * Composes an async module by logging its id and prefetch flag at debug level, then handing
 * rendering to AsyncModuleLoader with the id, modifier and page key.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.view.AsyncModuleLoader
import com.weather.util.logging.Logger
import org.koin.compose.koinInject

private const val TAG = "AsyncModule"

@Composable
fun AsyncModule(
    _id: String,
    modifier: Modifier,
    pageKey: String,
    prefetch: Boolean?,
    logger: Logger = koinInject()
) {
    logger.d(TAG, LoggingMetaTags.module) {
        "composition of AsyncModule with _id=$_id, prefetch=$prefetch"
    }

    // The prefetch flag stops at the log above and is not passed on.
    AsyncModuleLoader(_id, modifier = modifier, pageKey = pageKey)
}
