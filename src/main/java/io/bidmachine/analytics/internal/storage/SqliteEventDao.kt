/*
 * Implements EventDao over an EventTable that is built lazily on the given database the first time
 * any method runs. Each method converts domain events or actions with the mapping functions and
 * delegates to the table. For reads, it maps the returned entities back to events inside the
 * table's Result.
 */
package io.bidmachine.analytics.internal.storage

import android.database.sqlite.SQLiteDatabase
import io.bidmachine.analytics.internal.db.EventTable
import io.bidmachine.analytics.internal.mapping.EventEntity
import io.bidmachine.analytics.internal.mapping.actionToJson
import io.bidmachine.analytics.internal.mapping.fromEntity
import io.bidmachine.analytics.internal.mapping.toEntity
import io.bidmachine.analytics.internal.model.Event
import io.bidmachine.analytics.internal.model.Event.BatchRequest

internal class SqliteEventDao(private val database: SQLiteDatabase) : EventDao {

    private val dao by lazy { EventTable(database) }

    override fun insertEvent(event: Event) =
        dao.insert(event.toEntity())

    override fun updateEvents(events: List<Event>) =
        dao.updateAll(events.map(Event::toEntity))

    override fun insertEvents(events: List<Event>) =
        dao.insertAll(events.map(Event::toEntity))

    override fun upsertEvent(event: Event) =
        dao.upsert(event.toEntity())

    /**
     * mapCatching turns a failure while parsing a stored action or payload into a failed Result
     * instead of a thrown exception.
     */
    override fun findEvent(eventId: String) =
        dao.find(eventId).mapCatching { it.map(EventEntity::fromEntity) }

    override fun deleteEvents(event: List<Event>) =
        dao.deleteAll(event.map(Event::toEntity))

    /**
     * The action is stored as the same JSON text that actionToJson produces for toEntity, and a
     * null row from the table stays null.
     */
    override fun saveAction(eventId: String, action: BatchRequest): Result<Event?> =
        dao.saveAction(
            eventId,
            action.actionToJson().toString()
        ).mapCatching { it?.fromEntity() }

    override fun updateActions(eventId: String, actions: List<BatchRequest>) =
        dao.updateActions(
            eventId,
            actions.map { it.actionToJson().toString() }
        )

    override fun replaceEventsAndActions(
        events: List<String>,
        actions: List<BatchRequest>
    ): Result<Unit> {
        // The first list is handed to the table unchanged
        dao.replaceAll(events)
        dao.replaceActions(actions.map { it.actionToJson().toString() })
        return Result.success(Unit)
    }

    /**
     * Returns the table's rows as the table gives them, without passing them through fromEntity.
     */
    fun loadAll() = dao.loadAll()
}
