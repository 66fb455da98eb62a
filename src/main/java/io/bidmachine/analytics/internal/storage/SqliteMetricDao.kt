/*
 * Implements MetricDao by converting metrics with toStored and fromStored around a MetricTable
 * that is created lazily when the database is first used.
 */
package io.bidmachine.analytics.internal.storage

import android.database.sqlite.SQLiteDatabase
import io.bidmachine.analytics.internal.db.MetricTable
import io.bidmachine.analytics.internal.mapping.MetricEntity
import io.bidmachine.analytics.internal.mapping.fromStored
import io.bidmachine.analytics.internal.mapping.toStored
import io.bidmachine.analytics.internal.model.Metric

internal class SqliteMetricDao(private val database: SQLiteDatabase) : MetricDao {

    private val dao by lazy { MetricTable(database) }

    override fun insert(event: Metric) =
        dao.insert(event.toStored())

    override fun saveAll(events: List<Metric>) =
        dao.saveAll(events.map(Metric::toStored))

    override fun replaceAll(events: List<Metric>) =
        dao.replaceAll(events.map(Metric::toStored))

    override fun deleteAll(events: List<Metric>) =
        dao.deleteAll(events.map(Metric::toStored))

    /**
     * Each returned entity is converted inside mapCatching, so a failure there yields a failed
     * Result.
     */
    override fun findByKey(key: String, id: String): Result<List<Metric>> =
        dao.findByKey(key, id).mapCatching {
            it.map(MetricEntity::fromStored)
        }

    /**
     * conditionId goes to the table unchanged, alongside key and id.
     */
    override fun findByKeyLimited(key: String, id: String, conditionId: Int): Result<List<Metric>> =
        dao.findByKeyLimited(key, id, conditionId).mapCatching {
            it.map(MetricEntity::fromStored)
        }

    fun loadAll() = dao.loadAll()

    /**
     * Values are handed to the table as given, with no conversion through the mappers.
     */
    override fun insertValues(key: String, values: List<EventValue>) =
        dao.insertValues(key, values)
}
