/*
 * Implements SessionDao on a lazily created SessionTable, converting queries with toQueryEntity.
 */
package io.bidmachine.analytics.internal.storage

import android.database.sqlite.SQLiteDatabase
import io.bidmachine.analytics.internal.db.SessionTable
import io.bidmachine.analytics.internal.mapping.toQueryEntity
import io.bidmachine.analytics.internal.model.EventQuery
import io.bidmachine.analytics.internal.util.formatDate
import java.util.Date
import kotlin.time.Duration

internal class SqliteSessionDao(private val database: SQLiteDatabase) : SessionDao {

    private val dao by lazy { SessionTable(database) }

    override fun queryEvents(query: EventQuery) = dao.query(query.toQueryEntity())

    override fun findById(sessionId: String) = dao.findById(sessionId)

    /**
     * The cutoff is the current time minus the duration, formatted by formatDate; for a one-day
     * duration it is 86,400,000 ms before now.
     */
    override fun deleteOlderThan(expiryDuration: Duration) =
        dao.deleteOlderThan(formatDate(Date(System.currentTimeMillis() - expiryDuration.inWholeMilliseconds)))
}
