package com.weather.weatherkit.persistence

import android.database.SQLException
import androidx.sqlite.SQLiteDriver
import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import com.weather.b2c.mobile.dal.logging.Logger
import com.weather.weatherkit.internal.META_TAGS

/**
 * Returns the bundled `SQLite` driver if it loads, else the platform [AndroidSQLiteDriver].
 *
 * A disposable in-memory connection is opened and closed on the bundled driver to check that it
 * works; any [LinkageError] or [SQLException] is logged and the platform driver is returned instead.
 */
internal fun resolveSQLiteDriver(logger: Logger = Logger.Null): SQLiteDriver {
    val bundled = BundledSQLiteDriver()
    return try {
        // Opening and closing a throwaway in-memory connection exercises the native library now,
        // so a load failure surfaces here rather than on the first real database open.
        bundled.open(":memory:").close()
        bundled
    } catch (e: LinkageError) {
        logger.error("weather", META_TAGS + "sqlite-fallback", e) {
            "Bundled SQLite driver failed to load; falling back to the Android framework driver"
        }
        AndroidSQLiteDriver()
    } catch (e: SQLException) {
        logger.error("weather", META_TAGS + "sqlite-fallback", e) {
            "Bundled SQLite driver failed to load; falling back to the Android framework driver"
        }
        AndroidSQLiteDriver()
    }
}
