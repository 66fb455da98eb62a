package com.weather.b2c.mobile.flagshipdata.cache

import android.database.SQLException

import androidx.sqlite.SQLiteDriver
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.driver.bundled.BundledSQLiteDriver

import com.weather.b2c.mobile.dal.logging.Logger

/**
 * Picks the bundled SQLite driver; falls back to the framework driver if the bundled one
 * cannot be loaded or opened.
 */
internal fun resolveSQLiteDriver(logger: Logger = Logger.Companion.Null): SQLiteDriver {
    val bundled = BundledSQLiteDriver()
    try {
        // Force native load and a minimal round-trip so we fail fast on linkage issues.
        bundled.open(":memory:").close()
        return bundled
    } catch (t: LinkageError) {
        logger.error(
            tag = "FlagshipData",
            metaTags = listOf("sqlite-fallback"),
            throwable = t,
        ) { "Bundled SQLite driver failed to load; falling back to the Android framework driver" }
        return AndroidSQLiteDriver()
    } catch (e: SQLException) {
        logger.error(
            tag = "FlagshipData",
            metaTags = listOf("sqlite-fallback"),
            throwable = e,
        ) { "Bundled SQLite driver failed to load; falling back to the Android framework driver" }
        return AndroidSQLiteDriver()
    }
}
