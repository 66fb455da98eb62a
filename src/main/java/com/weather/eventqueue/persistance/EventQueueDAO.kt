/*
 * Room access to the single event table: reads one queue's rows by hash and inserts, updates or
 * deletes single rows.
 */
package com.weather.eventqueue.persistance

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.weather.eventqueue.persistance.entities.EventQueueData

@Dao
interface EventQueueDAO {

    /**
     * Returns the rows for one queue hash. The query has no `ORDER BY`, so their order is not
     * specified.
     */
    @Query("SELECT * FROM EventQueueData WHERE queueId like :queueId")
    fun getEventQueueData(queueId: Int): Array<EventQueueData>

    @Insert
    fun insert(data: EventQueueData)

    /**
     * Room matches the row to change by its primary key `id`, and the same holds for `delete`.
     */
    @Update
    fun update(data: EventQueueData)

    @Delete
    fun delete(data: EventQueueData)

    companion object

}
