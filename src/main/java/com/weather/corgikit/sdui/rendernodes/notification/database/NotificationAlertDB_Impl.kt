/*
 * Implements the Room database that holds a single AlertCenterItem table. When Room opens the
 * database it uses the delegate from createOpenDelegate to create tables on first use, clear FTS
 * triggers before a migration, start invalidation tracking on open and compare the live table with
 * the expected schema. The invalidation tracker watches only AlertCenterItem, and that is what
 * lets the DAO's Flow queries re-emit after writes. No auto-migrations or specs are registered, so
 * schema changes rely on whatever migrations the database builder is given. The type converters
 * the DAO needs are reported through getRequiredTypeConverterClasses.
 */
package com.weather.corgikit.sdui.rendernodes.notification.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

internal class NotificationAlertDB_Impl : NotificationAlertDB() {
    /**
     * Kotlin's default lazy is synchronized, so the DAO is built once on the first
     * notificationAlertDao() call, and every later call on this database instance returns that
     * same object.
     */
    private val _notificationAlertDao: Lazy<NotificationAlertDao> = lazy { NotificationAlertDao_Impl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // The first argument is the schema version, 9. The second hash must be the same value that
        // createAllTables writes into room_master_table, so keep the two in step.
        val `_openDelegate`: RoomOpenDelegate = object : RoomOpenDelegate(9, "6e87f8b918871a02386420c93c40457a", "d621244f1c11bfdbff697d61b03a3c8f") {
            public override fun createAllTables(connection: SQLiteConnection) {
                // The NOT NULL flags and the single-column primary key here must match the Column
                // entries in onValidateSchema, or validation fails on every open.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `AlertCenterItem` (`id` TEXT NOT NULL, `subscriptionId` TEXT NOT NULL, `productType` TEXT, `alertTitle` TEXT NOT NULL, `alertDescription` TEXT NOT NULL, `articleId` TEXT NOT NULL, `richContentUrl` TEXT, `hasBeenSeen` INTEGER NOT NULL, `hasBeenNotificationReceivedEventTrigger` INTEGER NOT NULL, `receivedTime` INTEGER NOT NULL, `expiration` INTEGER NOT NULL, `latLng` TEXT, `imageUrl` TEXT, `routineId` TEXT, `tripId` TEXT, `journeyId` TEXT, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6e87f8b918871a02386420c93c40457a')")
            }

            public override fun dropAllTables(connection: SQLiteConnection) {
                // Only the data table is dropped, and room_master_table stays in place.
                connection.execSQL("DROP TABLE IF EXISTS `AlertCenterItem`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                // Without this call the invalidation tracker is never attached to the connection,
                // and Flow queries would not see later writes.
                internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Builds the expected TableInfo, reads the actual one from SQLite and compares the
            // two. A mismatch returns false together with both descriptions so the failure can be
            // diagnosed.
            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsAlertCenterItem: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // The arguments are name, affinity, notNull, primary-key position (1 only for id,
                // 0 for every other column), default value (none) and how the column was created.
                _columnsAlertCenterItem.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                _columnsAlertCenterItem.put("subscriptionId", TableInfo.Column("subscriptionId", "TEXT", true, 0, null, 1))
                _columnsAlertCenterItem.put("productType", TableInfo.Column("productType", "TEXT", false, 0, null, 1))
                _columnsAlertCenterItem.put("alertTitle", TableInfo.Column("alertTitle", "TEXT", true, 0, null, 1))
                _columnsAlertCenterItem.put("alertDescription", TableInfo.Column("alertDescription", "TEXT", true, 0, null, 1))
                _columnsAlertCenterItem.put("articleId", TableInfo.Column("articleId", "TEXT", true, 0, null, 1))
                _columnsAlertCenterItem.put("richContentUrl", TableInfo.Column("richContentUrl", "TEXT", false, 0, null, 1))
                _columnsAlertCenterItem.put("hasBeenSeen", TableInfo.Column("hasBeenSeen", "INTEGER", true, 0, null, 1))
                _columnsAlertCenterItem.put("hasBeenNotificationReceivedEventTrigger",
                        TableInfo.Column("hasBeenNotificationReceivedEventTrigger", "INTEGER", true, 0, null, 1))
                _columnsAlertCenterItem.put("receivedTime", TableInfo.Column("receivedTime", "INTEGER", true, 0, null, 1))
                _columnsAlertCenterItem.put("expiration", TableInfo.Column("expiration", "INTEGER", true, 0, null, 1))
                _columnsAlertCenterItem.put("latLng", TableInfo.Column("latLng", "TEXT", false, 0, null, 1))
                _columnsAlertCenterItem.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1))
                _columnsAlertCenterItem.put("routineId", TableInfo.Column("routineId", "TEXT", false, 0, null, 1))
                _columnsAlertCenterItem.put("tripId", TableInfo.Column("tripId", "TEXT", false, 0, null, 1))
                _columnsAlertCenterItem.put("journeyId", TableInfo.Column("journeyId", "TEXT", false, 0, null, 1))
                // These sets are empty, so the live table must also have no foreign keys and no
                // indices to compare equal.
                val _foreignKeysAlertCenterItem: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesAlertCenterItem: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoAlertCenterItem: TableInfo = TableInfo("AlertCenterItem", _columnsAlertCenterItem, _foreignKeysAlertCenterItem, _indicesAlertCenterItem)
                val _existingAlertCenterItem: TableInfo = read(connection, "AlertCenterItem")
                // For example, if an installed table lacks journeyId, read returns 15 columns
                // against the expected 16, the comparison fails and this branch returns false.
                if (!_infoAlertCenterItem.equals(_existingAlertCenterItem)) {
                    return RoomOpenDelegate.ValidationResult(false, """
     |AlertCenterItem(com.weather.corgikit.sdui.rendernodes.notification.database.NotificationAlertDBItem).
     | Expected:
     |${_infoAlertCenterItem}
     | Found:
     |${_existingAlertCenterItem}
     """.trimMargin())
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return `_openDelegate`
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        val `_shadowTablesMap`: MutableMap<String, String> = mutableMapOf()
        val `_viewTables`: MutableMap<String, Set<String>> = mutableMapOf()
        // There are no shadow or view tables, so writes to AlertCenterItem are the only changes
        // that get reported.
        return InvalidationTracker(this, `_shadowTablesMap`, `_viewTables`, "AlertCenterItem")
    }

    public override fun clearAllTables() {
        // The false passes as "has no foreign keys", which matches the empty foreign-key set in
        // onValidateSchema.
        super.performClear(false, "AlertCenterItem")
    }

    public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        // The converter classes come from the generated DAO, so any converter it uses must be
        // supplied when the database is built.
        _typeConvertersMap.put(NotificationAlertDao::class, NotificationAlertDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val autoMigrations: MutableList<Migration> = mutableListOf()
        return autoMigrations
    }

    /**
     * Returns the shared lazily built DAO.
     */
    public override fun notificationAlertDao(): NotificationAlertDao = _notificationAlertDao.value
}
