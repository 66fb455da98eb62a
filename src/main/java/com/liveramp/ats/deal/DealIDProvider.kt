/*
 * Open internal class that privately keeps a nullable DatabaseManager.
 */
package com.liveramp.ats.deal

import com.liveramp.ats.database.DatabaseManager

internal open class DealIDProvider(
    private val databaseManager: DatabaseManager?
)
