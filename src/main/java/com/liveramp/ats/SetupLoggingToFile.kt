package com.liveramp.ats

import kotlinx.coroutines.CoroutineScope

/**
 * Suspendable body of [LRAtsManagerHelper.setupLoggingToFile]. Deletes the log folder inside
 * the app's files directory.
 */
internal suspend fun setupLoggingToFileBody(scope: CoroutineScope) {
    // Nothing is deleted when configurationStorage is null.
    LRAtsManagerHelper.configurationStorage?.deleteFolder("${LRAtsManagerHelper.context?.filesDir?.absolutePath}/logs/")
}
