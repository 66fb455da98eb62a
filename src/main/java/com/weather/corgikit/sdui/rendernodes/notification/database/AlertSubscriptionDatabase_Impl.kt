/*
 * Implements AlertSubscriptionDatabase for Room. The open delegate creates the alert_subscriptions
 * table and the room_master_table identity row. It also checks on open that the live table matches
 * the expected columns and hooks up invalidation tracking. The invalidation tracker and
 * clearAllTables cover only alert_subscriptions, and there are no auto-migrations or specs. The
 * DAO is built once, on first request, and then shared.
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

@Suppress("CAST_NEVER_SUCCEEDS")
public class AlertSubscriptionDatabase_Impl : AlertSubscriptionDatabase() {
  /**
   * Built on first access and reused by every alertSubscriptionDao call, and it receives this
   * database.
   */
  private val _alertSubscriptionDao: Lazy<AlertSubscriptionDao> = lazy {
    AlertSubscriptionDao_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 matches the @Database annotation. The first hash string is the one written into
    // room_master_table, which Room compares on open to detect a changed schema.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "eba858f9d915813ebb3f5eb4049456f8", "d793bff8348e9e78f89ecacd66749ed5") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Column types and NOT NULL flags must match the expected TableInfo in onValidateSchema,
        // or validation fails. created_at has no SQL default, because its default exists only in
        // the Kotlin constructor.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `alert_subscriptions` (`subscription_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `routine_id` TEXT, `created_at` INTEGER NOT NULL, PRIMARY KEY(`subscription_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eba858f9d915813ebb3f5eb4049456f8')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only the entity table is dropped, and room_master_table stays.
        connection.execSQL("DROP TABLE IF EXISTS `alert_subscriptions`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Runs on every open, unlike onCreate, which is empty here.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes full-text-search sync triggers before any migration, although this schema
        // declares no FTS tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsAlertSubscriptions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, SQL type, not-null flag, primary-key position, default value
        // and origin. subscription_id is primary-key column 1, and the others use 0, meaning they
        // are not part of the key.
        _columnsAlertSubscriptions.put("subscription_id", TableInfo.Column("subscription_id",
            "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlertSubscriptions.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAlertSubscriptions.put("routine_id", TableInfo.Column("routine_id", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAlertSubscriptions.put("created_at", TableInfo.Column("created_at", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAlertSubscriptions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAlertSubscriptions: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAlertSubscriptions: TableInfo = TableInfo("alert_subscriptions",
            _columnsAlertSubscriptions, _foreignKeysAlertSubscriptions, _indicesAlertSubscriptions)
        // Reads the table as it exists on disk. Any difference from the expected info, such as an
        // extra or missing column, fails validation with both descriptions in the message.
        val _existingAlertSubscriptions: TableInfo = read(connection, "alert_subscriptions")
        if (!_infoAlertSubscriptions.equals(_existingAlertSubscriptions)) {
          return ValidationResult(false,
              ("alert_subscriptions(com.weather.corgikit.sdui.rendernodes.notification.database.AlertSubscriptionEntity).\n"
                      + " Expected:\n"
                      + _infoAlertSubscriptions
                      + "\n"
                      + " Found:\n"
                      + _existingAlertSubscriptions))
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // There are no shadow tables or views, so only alert_subscriptions is tracked.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "alert_subscriptions")
  }

  public override fun clearAllTables() {
    // Empties only alert_subscriptions, because room_master_table is not listed.
    super.performClear(false, "alert_subscriptions")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The DAO's converter classes come from AlertSubscriptionDao_Impl.
    _typeConvertersMap.put(AlertSubscriptionDao::class, AlertSubscriptionDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the same lazily created DAO on every call.
   */
  public override fun alertSubscriptionDao(): AlertSubscriptionDao = _alertSubscriptionDao.value
}
