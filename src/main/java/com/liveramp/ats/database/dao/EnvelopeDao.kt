/*
 * Room data access for the envelope table, read as one nullable row and written by update,
 * replacing insert, or deletion by id or in full.
 */
package com.liveramp.ats.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.liveramp.ats.model.EnvelopeData

@Dao
interface EnvelopeDao {

    /**
     * Room returns the first row, or null when the table is empty.
     */
    @Query("SELECT * FROM envelope")
    suspend fun findEnvelope(): EnvelopeData?

    @Update
    suspend fun update(envelope: EnvelopeData)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(envelope: EnvelopeData)

    @Query("DELETE FROM envelope WHERE id = :id")
    suspend fun deleteEnvelopeForId(id: Long)

    @Query("DELETE FROM envelope")
    suspend fun deleteAll()
}
