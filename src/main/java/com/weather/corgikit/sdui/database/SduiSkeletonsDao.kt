/*
 * Room DAO over sdui_skeletons, mapping a source URL to its animation JSON. Inserts replace a row
 * with the same URL, and getAnimation returns null when the URL is absent.
 */
package com.weather.corgikit.sdui.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SduiSkeletonsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(sduiSkeletonsDbAdapter: SduiSkeletonsDbAdapter)

    @Query("SELECT sourceUrl FROM sdui_skeletons")
    suspend fun getAllSourceUrls(): List<String>

    @Query("SELECT animationJson FROM sdui_skeletons WHERE sourceUrl = :sourceUrl")
    suspend fun getAnimation(sourceUrl: String): String?

    @Query("DELETE FROM sdui_skeletons WHERE sourceUrl in (:sourceKeys)")
    suspend fun delete(sourceKeys: List<String>)
}
