package com.weather.corgikit.sdui.rendernodes.stories.database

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

/**
 * Room's implementation of [StoriesDatabase] (schema version 2: the seen_stories table of
 * [SeenStoryDbAdapter]), in the form Room generates for the other databases of the app. The
 * identity hash is the MD5 of the table's create statement.
 */
@Suppress("CAST_NEVER_SUCCEEDS")
internal class StoriesDatabase_Impl : StoriesDatabase() {
  private val _seenStoryDao: Lazy<SeenStoryDao> = lazy {
    SeenStoryDao_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2,
        "483f962858ebae6a70ae6058250b23b3", "483f962858ebae6a70ae6058250b23b3") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `seen_stories` (`id` TEXT NOT NULL, `isLiked` INTEGER NOT NULL, `likeEventSent` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '483f962858ebae6a70ae6058250b23b3')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `seen_stories`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsSeenStories: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSeenStories.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSeenStories.put("isLiked", TableInfo.Column("isLiked", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSeenStories.put("likeEventSent", TableInfo.Column("likeEventSent", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSeenStories: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSeenStories: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSeenStories: TableInfo = TableInfo("seen_stories", _columnsSeenStories,
            _foreignKeysSeenStories, _indicesSeenStories)
        val _existingSeenStories: TableInfo = read(connection, "seen_stories")
        if (!_infoSeenStories.equals(_existingSeenStories)) {
          return ValidationResult(false,
              ("seen_stories(com.weather.corgikit.sdui.rendernodes.stories.database.SeenStoryDbAdapter).\n"
                      + " Expected:\n"
                      + _infoSeenStories
                      + "\n"
                      + " Found:\n"
                      + _existingSeenStories))
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "seen_stories")
  }

  public override fun clearAllTables() {
    super.performClear(false, "seen_stories")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(SeenStoryDao::class, SeenStoryDao_Impl.getRequiredConverters())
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

  public override fun seenStoryDao(): SeenStoryDao = _seenStoryDao.value
}
