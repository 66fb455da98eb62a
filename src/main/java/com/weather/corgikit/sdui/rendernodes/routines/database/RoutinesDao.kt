/*
 * Declares the Room queries on the routines table: methods that return Flow emit again whenever
 * the table changes, while suspend methods read or write once.
 */
package com.weather.corgikit.sdui.rendernodes.routines.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface RoutinesDao {

    /**
     * Rows updated most recently come first, and rows with equal updated_at fall back to the
     * newest created_at.
     */
    @Query("SELECT * FROM routines ORDER BY updated_at DESC, created_at DESC")
    fun observeAll(): Flow<List<RoutineEntity>>

    /**
     * Emits null while no row has this id, then emits the row once it is inserted.
     */
    @Query("SELECT * FROM routines WHERE id = :routineId LIMIT 1")
    fun observeById(routineId: String): Flow<RoutineEntity?>

    @Query("SELECT * FROM routines WHERE id = :routineId LIMIT 1")
    suspend fun getById(routineId: String): RoutineEntity?

    @Query("SELECT * FROM routines ORDER BY updated_at DESC, created_at DESC")
    suspend fun getAll(): List<RoutineEntity>

    @Query("SELECT * FROM routines WHERE is_active = 1 ORDER BY updated_at DESC, created_at DESC")
    fun observeAllActive(): Flow<List<RoutineEntity>>

    @Query("SELECT * FROM routines WHERE is_active = 1 ORDER BY updated_at DESC, created_at DESC")
    suspend fun getAllActive(): List<RoutineEntity>

    @Query("SELECT * FROM routines WHERE type = :activityType ORDER BY updated_at DESC, created_at DESC")
    suspend fun getByActivityType(activityType: String): List<RoutineEntity>

    /**
     * REPLACE deletes any existing row with the same primary key before inserting, so insert also
     * works as an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(routine: RoutineEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(routines: List<RoutineEntity>)

    @Update
    suspend fun update(routine: RoutineEntity)

    @Delete
    suspend fun delete(routine: RoutineEntity)

    @Query("DELETE FROM routines WHERE id = :routineId")
    suspend fun deleteById(routineId: String)

    @Query("DELETE FROM routines")
    suspend fun deleteAll()

    /**
     * Keeps the row but drops it from the active queries and observeActiveCount.
     */
    @Query("UPDATE routines SET is_active = 0, updated_at = :updatedAt WHERE id = :routineId")
    suspend fun deactivate(routineId: String, updatedAt: String)

    @Query("SELECT COUNT(*) FROM routines WHERE is_active = 1")
    fun observeActiveCount(): Flow<Int>

    /**
     * Runs deleteAll and insertAll in one transaction, so a failed insert rolls the delete back;
     * an empty list leaves the table empty.
     */
    @Transaction
    suspend fun replaceAll(routines: List<RoutineEntity>) {
        deleteAll()
        insertAll(routines)
    }
}
