package com.selmemex.ats.deal

import com.selmemex.ats.database.DatabaseManager

/**
 * Open for subclassing. The database manager may be null.
 */
internal open class DealIDProvider(
    private val databaseManager: DatabaseManager?
)
