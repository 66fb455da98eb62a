package com.liveramp.ats

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Delete all identifiers that were captured from the app.
 */
internal suspend fun deleteAllIdentifiers() {
    // Runs on the IO dispatcher; nothing happens when no database manager is set.
    withContext(Dispatchers.IO) {
        LRAtsManagerHelper.databaseManager?.deleteAllIdentifiers()
    }
}
