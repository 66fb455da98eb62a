/*
 * Stores crash reports in the CRASH_DATA table and records of reported crashes in the
 * SYNCED_CRASHES table, through the DbAdapter taken from the DataAccessor. MarshallingHelper turns
 * entities into ContentValues for inserts and turns cursor rows back into entities. A caller can
 * save a crash, skip duplicates by exact trace match, read batches oldest first, delete sent rows
 * by id, record them as synced and later expire those records. Every method logs and catches any
 * Throwable, so failures come back as false, a partial count or an empty list and are never
 * thrown.
 */
package com.moengage.core.internal.repository.local

import android.content.Context
import android.database.Cursor
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.model.crashtracker.CrashData
import com.moengage.core.internal.model.database.DataAccessor
import com.moengage.core.internal.model.database.QueryParams
import com.moengage.core.internal.model.database.WhereClause
import com.moengage.core.internal.model.database.entity.CrashDataEntity
import com.moengage.core.internal.model.database.entity.SyncedCrashEntity
import com.moengage.core.internal.storage.database.DbAdapter
import com.moengage.core.internal.storage.database.contract.CRASH_DATA_PROJECTION
import com.moengage.core.internal.storage.database.contract.SYNCED_CRASHES_PROJECTION

internal class CrashTrackerLocalRepositoryImpl(
    context: Context,
    private val dataAccessor: DataAccessor,
    private val sdkInstance: SdkInstance
) : CrashTrackerLocalRepository {

    private val tag: String = "Core_CrashTrackerLocalRepositoryImpl"

    /**
     * Context is used only to build this helper; every row read or written here goes through it.
     */
    private val marshallingHelper: MarshallingHelper = MarshallingHelper(context, sdkInstance)

    private val dbAdapter: DbAdapter = dataAccessor.dbAdapter

    override fun deleteAllCrashData(): Boolean {
        return try {
            sdkInstance.logger.log { "$tag deleteAllCrashData(): " }
            val taskStatus = dbAdapter.deleteAll("CRASH_DATA")

            // Only -1 counts as failure, so clearing a table that is already empty (0 rows) still
            // returns true.
            return taskStatus != -1
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag deleteAllCrashData(): " }
            false
        }
    }

    override fun deleteAllSyncedCrashes(): Boolean {
        return try {
            sdkInstance.logger.log { "$tag deleteAllSyncedCrashes(): " }
            val taskStatus = dbAdapter.deleteAll("SYNCED_CRASHES")

            return taskStatus != -1
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag deleteAllSyncedCrashes(): " }
            false
        }
    }

    /**
     * Deletes rows one id at a time and returns the sum of rows removed. If a delete throws, the
     * loop stops and the count so far is returned, so the result can be smaller than the list
     * size.
     */
    override fun deleteCrashData(crashDataEntities: List<CrashDataEntity>): Int {
        var deletedRows = 0
        try {
            sdkInstance.logger.log { "$tag deleteCrashData(): " }
            crashDataEntities.forEach { crashData ->
                val deleteRows = dbAdapter.delete(
                    "CRASH_DATA",
                    WhereClause(
                        "_id = ?",
                        arrayOf(crashData.id.toString())
                    )
                )
                // A -1 result is skipped so it cannot lower the running total.
                if (deleteRows != -1) {
                    deletedRows += deleteRows
                }
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag deleteCrashData(): " }
        }
        return deletedRows
    }

    /**
     * Keeps synced records only for the configured cache duration, measured in the same units as
     * currentTime. With currentTime 1000 and cacheDuration 300, every row with synced_time up to
     * and including 700 is deleted.
     */
    override fun deleteExpiredSyncedCrashes(currentTime: Long): Boolean {
        try {
            sdkInstance.logger.log { "$tag deleteExpiredSyncedCrashes(): " }
            val taskStatus = dataAccessor.dbAdapter.delete(
                "SYNCED_CRASHES",
                WhereClause(
                    "synced_time <= ? ",
                    arrayOf(
                        (currentTime - sdkInstance.remoteConfig.crashTrackerConfig.cacheDuration).toString()
                    )
                )
            )
            return taskStatus != -1
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag deleteExpiredSyncedCrashes(): " }
            return false
        }
    }

    /**
     * Returns up to batchSize crashes, oldest crash_time first, so repeated fetch-and-delete
     * rounds drain the table in the order the crashes happened.
     */
    override fun getCrashData(batchSize: Int): List<CrashData> {
        var cursor: Cursor? = null
        try {
            sdkInstance.logger.log { "$tag getCrashData(): " }
            cursor = dbAdapter.query(
                "CRASH_DATA",
                QueryParams(
                    projection = CRASH_DATA_PROJECTION,
                    orderBy = "crash_time ASC",
                    limit = batchSize,
                )
            )
            // Both a null cursor and a cursor without rows lead to an empty list.
            if (cursor == null || cursor.moveToFirst().not()) {
                sdkInstance.logger.log { "$tag getCrashData(): Empty Cursor" }
                return emptyList()
            }
            val crashesData = mutableListOf<CrashDataEntity>()
            // The loop is do-while because moveToFirst has already placed the cursor on the first
            // row. A while loop would skip that row.
            do {
                crashesData.add(marshallingHelper.crashDataEntityFromCursor(cursor))
            } while (cursor.moveToNext())

            // Maps each entity to CrashData and renames time to crashTime.
            return crashesData.map {
                CrashData(
                    id = it.id,
                    trace = it.trace,
                    crashTime = it.time,
                    crashId = it.crashId
                )
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag getDataPoints(): " }
        } finally {
            // Runs on every path, including the early returns above, so the cursor is always
            // closed.
            cursor?.close()
        }
        return emptyList()
    }

    /**
     * Matches only on the whole stored trace text, so traces that differ in any character count as
     * different crashes.
     */
    override fun isCrashDataSaved(crashStackTrace: String): Boolean {
        var cursor: Cursor? = null
        try {
            sdkInstance.logger.log { "$tag isCrashDataSaved() : " }
            cursor = dbAdapter.query(
                "CRASH_DATA",
                QueryParams(
                    projection = CRASH_DATA_PROJECTION,
                    whereClause = WhereClause(
                        "trace = ?",
                        arrayOf(crashStackTrace)
                    )
                )
            )
            // True when at least one row matches; duplicates are not counted.
            return cursor != null && cursor.count != 0
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag isCrashDataSaved(): " }
        } finally {
            cursor?.close()
        }
        return false
    }

    /**
     * Compares the given value with the trace column of SYNCED_CRASHES.
     */
    override fun isCrashSynced(crashHash: String): Boolean {
        var cursor: Cursor? = null
        try {
            sdkInstance.logger.log { "$tag isCrashSynced() : " }
            cursor = dbAdapter.query(
                "SYNCED_CRASHES",
                QueryParams(
                    projection = SYNCED_CRASHES_PROJECTION,
                    whereClause = WhereClause(
                        "trace = ?",
                        arrayOf(crashHash)
                    )
                )
            )
            return cursor != null && cursor.count != 0
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag isCrashSynced(): " }
        } finally {
            cursor?.close()
        }
        return false
    }

    override fun saveCrashData(crashDataEntity: CrashDataEntity): Boolean {
        return try {
            sdkInstance.logger.log { "$tag saveCrashData(): " }
            val taskStatus = dbAdapter.insert(
                "CRASH_DATA",
                marshallingHelper.contentValuesFromCrashDataEntity(crashDataEntity)
            )

            // Insert returns the new row id as a Long, with -1L meaning the row was not written.
            taskStatus != -1L
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag saveCrashData(): " }
            false
        }
    }

    override fun saveSyncedCrashData(syncedCrashEntity: SyncedCrashEntity): Boolean {
        return try {
            sdkInstance.logger.log { "$tag storeSyncedCrashData(): " }
            val taskStatus = dbAdapter.insert(
                "SYNCED_CRASHES",
                marshallingHelper.contentValuesFromSyncedCrashEntity(syncedCrashEntity)
            )
            taskStatus != -1L
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag storeSyncedCrashData(): " }
            false
        }
    }
}
