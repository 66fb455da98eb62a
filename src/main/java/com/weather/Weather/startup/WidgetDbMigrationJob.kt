/*
 * Each database is fetched from Koin on first access through a lazy delegate. Then run passes
 * both, each wrapped in suspendRetryOnError, to the migrator along with the job's logger.
 */
package com.weather.Weather.startup

import com.weather.Weather.widgets.repository.WidgetDatabase
import com.weather.Weather.widgets.repository.WidgetDatabaseMigrator
import com.weather.Weather.widgets.repository.WidgetLocationDatabase
import com.weather.util.logging.Logger
import com.weather.util.validation.suspendRetryOnError
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

/**
 * This job updates the widget ids after the widget database migration. It uses
 * [WidgetDatabaseMigrator] to perform the update.
 */
internal class WidgetDbMigrationJob(override val logger: Logger) : StartupJob(), KoinComponent {
    /**
     * Koin's default platform lazy mode defers the Koin lookup until first access instead of
     * object construction.
     */
    private val widgetDB: WidgetDatabase by lazy(KoinPlatformTools.defaultLazyMode()) {
        WidgetDatabaseLookup(
            component = this,
            qualifier = null,
            parameters = null,
        )()
    }

    private val widgetLocationDb: WidgetLocationDatabase by lazy(KoinPlatformTools.defaultLazyMode()) {
        WidgetLocationDatabaseLookup(
            component = this,
            qualifier = null,
            parameters = null,
        )()
    }

    /**
     * A new migrator is built on every run, so nothing from an earlier run is held by the job.
     */
    override suspend fun run() {
        val widgetDbMigrator = WidgetDatabaseMigrator(
            suspendRetryOnError { widgetDB },
            suspendRetryOnError { widgetLocationDb },
            logger
        )
        widgetDbMigrator.updateWidgetIdsAfterMigration()
    }
}
