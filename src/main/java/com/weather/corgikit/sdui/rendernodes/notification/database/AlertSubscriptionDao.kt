/*
 * Room data access for the alert_subscriptions table: suspend reads, inserts and deletes keyed by
 * subscription id, routine id or type, plus a transactional swap of every row of one type.
 */
package com.weather.corgikit.sdui.rendernodes.notification.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface AlertSubscriptionDao {

    /**
     * An existing row with the same subscription_id is replaced whole, including its created_at.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: AlertSubscriptionEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entities: List<AlertSubscriptionEntity>)

    @Query("SELECT * FROM alert_subscriptions")
    suspend fun getAll(): List<AlertSubscriptionEntity>

    @Query("SELECT * FROM alert_subscriptions WHERE type = :type")
    suspend fun getByType(type: Int): List<AlertSubscriptionEntity>

    /**
     * subscription_id is the primary key, so at most one row matches. routine_id is not unique, so
     * getByRoutineId returns only one of possibly several rows.
     */
    @Query("SELECT * FROM alert_subscriptions WHERE subscription_id = :subscriptionId LIMIT 1")
    suspend fun getBySubscriptionId(subscriptionId: String): AlertSubscriptionEntity?

    @Query("SELECT * FROM alert_subscriptions WHERE routine_id = :routineId LIMIT 1")
    suspend fun getByRoutineId(routineId: String): AlertSubscriptionEntity?

    @Query("DELETE FROM alert_subscriptions WHERE subscription_id = :subscriptionId")
    suspend fun deleteBySubscriptionId(subscriptionId: String)

    /**
     * Removes every row with this routine id, unlike getByRoutineId, which returns one.
     */
    @Query("DELETE FROM alert_subscriptions WHERE routine_id = :routineId")
    suspend fun deleteByRoutineId(routineId: String)

    @Query("DELETE FROM alert_subscriptions WHERE type = :type")
    suspend fun deleteByType(type: Int)

    @Query("DELETE FROM alert_subscriptions")
    suspend fun deleteAll()

    /** Replaces all entries of [type] with [entities] (delete + insert). */
    @Transaction
    suspend fun replaceAllByType(type: Int, entities: List<AlertSubscriptionEntity>) {
        // Runs in one transaction with insertAll, so a failed insert leaves the old rows of this
        // type in place. Entities are not checked against type, and one whose id already exists
        // under another type replaces that row.
        deleteByType(type)
        insertAll(entities)
    }
}
