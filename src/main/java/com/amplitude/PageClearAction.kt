/*
 * Suspend function object that clears one page's data from the uploader's store when invoked.
 */
package com.amplitude

import kotlinx.coroutines.CoroutineScope

internal class PageClearAction(
    private val cache: SessionReplayUploader,
    private val pageName: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        cache.store.clearPage(pageName)
    }
}
