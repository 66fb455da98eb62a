package com.weather.corgikit.sdui.rendernodes.notification.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Subscription entity stored in the alert_subscriptions table.
 *
 * @param subscriptionId Primary key - subscription identifier
 * @param type Subscription type
 * @param routineId Routine ID this subscription is associated with
 * @param createdAt Timestamp when this subscription entry was created
 */
@Entity(tableName = "alert_subscriptions")
data class AlertSubscriptionEntity(
    @PrimaryKey
    @ColumnInfo(name = "subscription_id")
    val subscriptionId: String,

    @ColumnInfo(name = "type")
    val type: Int,

    @ColumnInfo(name = "routine_id")
    val routineId: String? = null,

    @ColumnInfo(name = "created_at")
    val createdAt: Long = System.currentTimeMillis()
)
