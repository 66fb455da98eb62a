/*
 * Declares the Room database, at schema version 6, that stores four kinds of pending analytics
 * records and hands out one DAO per table; AnalyticsDB_Impl supplies the concrete schema and the
 * DAO instances.
 */
package com.weather.corgikit.analytics.database

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * A database holding analytics events that are still pending.
 */
@Database(
    entities = [
        PendingVideoEndedEvent::class,
        PendingArticleViewedEvent::class,
        PendingAppCrashEvent::class,
        PendingArticleView::class,
    ],
    version = 6
)
internal abstract class AnalyticsDB : RoomDatabase() {
    abstract fun pendingVideoEndedEventDao(): PendingVideoEndedEventDao
    abstract fun pendingArticleViewedEventDao(): PendingArticleViewedEventDao
    abstract fun pendingAppCrashEventDao(): PendingAppCrashEventDao
    abstract fun pendingArticleViewDao(): PendingArticleViewDao
}
