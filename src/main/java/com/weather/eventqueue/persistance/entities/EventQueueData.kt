/*
 * One stored message row, with its queue hash and remaining retries.
 */
package com.weather.eventqueue.persistance.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class EventQueueData (
    @PrimaryKey(autoGenerate = true) val id: Int? = null,
    val queueId: Int,
    val msg: String,
    val retries: Int = 0
)
