/*
 * Room data access for the bloom table, where the deal column picks a row: read all rows or one
 * deal's row, change only a deal's filePath, insert with replace, and delete one deal's row or
 * every row.
 */
package com.liveramp.ats.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.liveramp.ats.model.BloomFilterData

@Dao
interface BloomFilterDao {

    @Query("SELECT * FROM bloom")
    suspend fun findAll(): List<BloomFilterData>

    /**
     * Returns null when no row has this deal.
     */
    @Query("SELECT * FROM bloom WHERE deal = :id")
    suspend fun findBloomFilterForDeal(id: String): BloomFilterData?

    @Query("UPDATE bloom SET filePath = :filePath WHERE deal = :id")
    suspend fun update(id: String, filePath: String)

    /**
     * REPLACE makes an insert that hits an existing key drop the old row and write the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(bloomFilterData: BloomFilterData)

    @Query("DELETE FROM bloom WHERE deal = :id")
    suspend fun deleteBloomFilterForDeal(id: String)

    @Query("DELETE FROM bloom")
    suspend fun deleteAll()
}
