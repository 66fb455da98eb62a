/*
 * The LegacyDataMigrator the app binds: migrate() runs the upgrade migrations of
 * UpgradeMigrationsJob (the older app's UPSx data, cookies and notifications moved into UPSx and
 * app state, for installs upgraded from a build before the first of this app) with the app's
 * logger.
 */
package com.weather.Weather.migration

import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MainLegacyDataMigrator : LegacyDataMigrator, KoinComponent {
    private val logger: Logger by inject()

    override suspend fun migrate() {
        UpgradeMigrationsJob(logger).run()
    }
}
