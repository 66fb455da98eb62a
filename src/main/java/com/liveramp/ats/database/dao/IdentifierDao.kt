/*
 * Room data access whose single operation empties the identifier table.
 */
package com.liveramp.ats.database.dao

import androidx.room.Dao
import androidx.room.Query

@Dao
interface IdentifierDao {

    @Query("DELETE FROM identifier")
    suspend fun deleteAll()
}
