/*
 * Room data access for the IdentifierDeal link rows that tie an identifier row id to a deal id,
 * plus a read of every identifier together with its related deals.
 */
package com.liveramp.ats.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.liveramp.ats.model.IdentifierDeal
import com.liveramp.ats.model.IdentifierWithDeals

@Dao
interface IdentifierDealDao {

    @Transaction
    @Query("SELECT * FROM identifier")
    suspend fun findUniqueIdentifiers(): List<IdentifierWithDeals>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(identifierDeal: IdentifierDeal): Long

    @Query("DELETE FROM IdentifierDeal WHERE userIdentifier_id = :userID AND deal_id = :dealID")
    suspend fun deleteIdentifierDeal(userID: Long, dealID: String)

    @Query("DELETE FROM IdentifierDeal")
    suspend fun deleteAll()
}
