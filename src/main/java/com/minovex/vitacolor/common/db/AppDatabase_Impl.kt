/*
 * Opens and manages the SQLite database behind AppDatabase, which holds three tables:
 * img_detail_list, img_event and bonus_list. createOpenHelper builds a RoomOpenHelper delegate
 * that creates, drops, validates and opens the schema at version 3, then passes it to the helper
 * factory from the configuration. The same three table names recur in clearAllTables, the
 * invalidation tracker, the CREATE and DROP statements and schema validation. A table change must
 * be made in all of those places and in the identity hash together. Each DAO getter builds its DAO
 * lazily once and caches it in a volatile field.
 */
package com.minovex.vitacolor.common.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.DatabaseConfiguration
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.db.dao.BonusDao
import app.db.dao.BonusDao_Impl
import app.db.dao.ImageEventDao
import dao.ImageEventDao_Impl
import app.db.dao.ImgDetailDao
import app.db.dao.ImgDetailDaoImpl
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class AppDatabase_Impl : AppDatabase() {
  @Volatile
  var _imgDetailDao: ImgDetailDaoImpl? = null


  @Volatile
  var _imageEventDao: ImageEventDao_Impl? = null

  @Volatile
  var _bonusDao: BonusDao_Impl? = null

  /**
   * assertNotMainThread keeps this work off the main thread. The three deletes run in one
   * transaction, so either all tables are emptied or none are.
   */
  override fun clearAllTables() {
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `img_detail_list`")
      _db.execSQL("DELETE FROM `img_event`")
      _db.execSQL("DELETE FROM `bonus_list`")
      super.setTransactionSuccessful()
    } finally {
      // Runs even if a delete throws, and rolls back when setTransactionSuccessful was not
      // reached.
      super.endTransaction()
      // A full WAL checkpoint moves the deletions into the main file, and VACUUM then shrinks it.
      // VACUUM is skipped while a surrounding transaction is still open, because SQLite cannot
      // vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Observes exactly the three tables. The two empty maps mean there are no shadow tables and no
   * views to track.
   */
  override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, HashMap(0), HashMap(0), "img_detail_list", "img_event", "bonus_list")

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Version 3 is the schema version RoomOpenHelper compares with the file's stored version to
    // decide whether to create, migrate or just open. The first string after the delegate must
    // equal the hash written into room_master_table.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(3) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS lets these statements run when a table is already present. Each column
        // list must match onValidateSchema exactly, or the next open fails validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `img_detail_list` (`id` TEXT NOT NULL, `c_time` INTEGER NOT NULL, `u_time` INTEGER NOT NULL, `coloredNumbers` TEXT NOT NULL, `progress` REAL NOT NULL, `completeNum` TEXT NOT NULL, `img_entity` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `img_event` (`imgId` TEXT NOT NULL, `cost_time` INTEGER, `cost_hint` INTEGER, `first_clk_color` INTEGER, `first_enter_color` INTEGER, `first_enter_complete` INTEGER, `first_enter_preview` INTEGER, `picType` TEXT, `first_download` INTEGER, `first_download_video` INTEGER, `first_share` INTEGER, `first_share_video` INTEGER, `first_pic_start` INTEGER, `first_pic_end` INTEGER, `first_loading` INTEGER, PRIMARY KEY(`imgId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `bonus_list` (`bonusId` TEXT NOT NULL, `bonusType` TEXT NOT NULL, `time` INTEGER NOT NULL, `imgEntity` TEXT, PRIMARY KEY(`bonusId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Keeps the identity hash in a single row with id 42. INSERT OR REPLACE overwrites any
        // earlier row, so later opens can compare the stored hash with the one passed to
        // RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d2cf00f142b8f2976b7317cd6332baa')")
      }

      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `img_detail_list`")
        db.execSQL("DROP TABLE IF EXISTS `img_event`")
        db.execSQL("DROP TABLE IF EXISTS `bonus_list`")
        // Callbacks are told about the destructive step only after all three tables are gone.
        // mCallbacks may be null when none were registered.
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!!.get(_i).onDestructiveMigration(db)
          }
        }
      }

      // Lets registered callbacks act on a freshly created database.
      override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!!.get(_i).onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase is set and the invalidation tracker initialised before callbacks run, so any
        // query a callback issues meets a ready database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!!.get(_i).onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Drops Room's FTS content-sync triggers before any migration runs. None of the three
        // tables here is declared as FTS.
        dropFtsSyncTriggers(db)
      }

      // Nothing is needed after a migration.
      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Compares each table's expected shape with what TableInfo.read finds in the file, one table
      // at a time. It returns on the first mismatch with an Expected/Found message, which makes
      // RoomOpenHelper fail the open.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsImgDetailList: HashMap<String, TableInfo.Column> = HashMap(7)
        // Column arguments are name, type, not-null flag, primary-key position, default value and
        // creation source. id has position 1 as the sole key column, and every other column has 0.
        _columnsImgDetailList.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsImgDetailList.put("c_time", TableInfo.Column("c_time", "INTEGER", true, 0, null, 1))
        _columnsImgDetailList.put("u_time", TableInfo.Column("u_time", "INTEGER", true, 0, null, 1))
        _columnsImgDetailList.put("coloredNumbers", TableInfo.Column("coloredNumbers", "TEXT", true, 0, null, 1))
        _columnsImgDetailList.put("progress", TableInfo.Column("progress", "REAL", true, 0, null, 1))
        _columnsImgDetailList.put("completeNum", TableInfo.Column("completeNum", "TEXT", true, 0, null, 1))
        _columnsImgDetailList.put("img_entity", TableInfo.Column("img_entity", "TEXT", true, 0, null, 1))
        // No foreign keys or indices are expected, so an index added to the file alone would make
        // the comparison fail.
        val _foreignKeysImgDetailList: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesImgDetailList: HashSet<TableInfo.Index> = HashSet(0)
        val _infoImgDetailList: TableInfo = TableInfo("img_detail_list", _columnsImgDetailList, _foreignKeysImgDetailList, _indicesImgDetailList)
        val _existingImgDetailList: TableInfo = TableInfo.read(db, "img_detail_list")
        if (!_infoImgDetailList.equals(_existingImgDetailList)) {
          return RoomOpenHelper.ValidationResult(false, """
               |img_detail_list(com.minovex.vitacolor.color.entity.ImgDetailEntity).
               | Expected:
               |""".trimMargin() + _infoImgDetailList + """
               | Found:
               |""".trimMargin() + _existingImgDetailList)
        }
        val _columnsImageEvent: HashMap<String, TableInfo.Column> = HashMap(15)
        _columnsImageEvent.put("imgId", TableInfo.Column("imgId", "TEXT", true, 1, null, 1))
        // Every event column except imgId passes false for not-null, because the CREATE statement
        // leaves it nullable. For example, cost_time is declared INTEGER without NOT NULL, so a
        // true flag here would mismatch.
        _columnsImageEvent.put("cost_time", TableInfo.Column("cost_time", "INTEGER", false, 0,
            null, 1))
        _columnsImageEvent.put("cost_hint", TableInfo.Column("cost_hint", "INTEGER", false, 0,
            null, 1))
        _columnsImageEvent.put("first_clk_color", TableInfo.Column("first_clk_color", "INTEGER",
            false, 0, null, 1))
        _columnsImageEvent.put("first_enter_color", TableInfo.Column("first_enter_color",
            "INTEGER", false, 0, null, 1))
        _columnsImageEvent.put("first_enter_complete", TableInfo.Column(
            "first_enter_complete", "INTEGER", false, 0, null, 1))
        _columnsImageEvent.put("first_enter_preview", TableInfo.Column("first_enter_preview",
            "INTEGER", false, 0, null, 1))
        _columnsImageEvent.put("picType", TableInfo.Column("picType", "TEXT", false, 0, null, 1))
        _columnsImageEvent.put("first_download", TableInfo.Column("first_download", "INTEGER",
            false, 0, null, 1))
        _columnsImageEvent.put("first_download_video", TableInfo.Column(
            "first_download_video", "INTEGER", false, 0, null, 1))
        _columnsImageEvent.put("first_share", TableInfo.Column("first_share", "INTEGER", false, 0,
            null, 1))
        _columnsImageEvent.put("first_share_video", TableInfo.Column("first_share_video",
            "INTEGER", false, 0, null, 1))
        _columnsImageEvent.put("first_pic_start", TableInfo.Column("first_pic_start",
            "INTEGER", false, 0, null, 1))
        _columnsImageEvent.put("first_pic_end", TableInfo.Column("first_pic_end", "INTEGER",
            false, 0, null, 1))
        _columnsImageEvent.put("first_loading", TableInfo.Column("first_loading", "INTEGER",
            false, 0, null, 1))
        val _foreignKeysImageEvent: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesImageEvent: HashSet<TableInfo.Index> = HashSet(0)
        val _infoImageEvent: TableInfo = TableInfo("img_event", _columnsImageEvent,
            _foreignKeysImageEvent, _indicesImageEvent)
        val _existingImageEvent: TableInfo = TableInfo.read(db, "img_event")
        if (!_infoImageEvent.equals(_existingImageEvent)) {
          return RoomOpenHelper.ValidationResult(false, """
              |img_event(com.minovex.vitacolor.common.analyze.ImageEventEntity).
              | Expected:
              |""".trimMargin() + _infoImageEvent + """
              | Found:
              |""".trimMargin() + _existingImageEvent)
        }
        val _columnsBonusList: HashMap<String, TableInfo.Column> = HashMap(4)
        _columnsBonusList.put("bonusId", TableInfo.Column("bonusId", "TEXT", true, 1, null, 1))
        _columnsBonusList.put("bonusType", TableInfo.Column("bonusType", "TEXT", true, 0, null, 1))
        _columnsBonusList.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, 1))
        // imgEntity is the one nullable column in bonus_list, matching its CREATE statement.
        _columnsBonusList.put("imgEntity", TableInfo.Column("imgEntity", "TEXT", false, 0, null, 1))
        val _foreignKeysBonusList: HashSet<TableInfo.ForeignKey> = HashSet(0)
        val _indicesBonusList: HashSet<TableInfo.Index> = HashSet(0)
        val _infoBonusList: TableInfo = TableInfo("bonus_list", _columnsBonusList,
            _foreignKeysBonusList, _indicesBonusList)
        val _existingBonusList: TableInfo = TableInfo.read(db, "bonus_list")
        if (!_infoBonusList.equals(_existingBonusList)) {
          return RoomOpenHelper.ValidationResult(false, """
              |bonus_list(com.minovex.vitacolor.common.bonus.entity.BonusData).
              | Expected:
              |""".trimMargin() + _infoBonusList + """
              | Found:
              |""".trimMargin() + _existingBonusList)
        }
        // Reached only after all three tables matched.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "5d2cf00f142b8f2976b7317cd6332baa", "83ee98bbd5b95271e9ca000b0bafde02")
    // The configuration carries the context, the name from config and the RoomOpenHelper as
    // callback. The helper the factory creates then routes create, upgrade and open events into
    // the delegate above.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * No automatic migrations are provided. Opening a file at another version relies on migrations
   * or fallback settings supplied in config.
   */
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
            AutoMigrationSpec>): List<Migration> = Arrays.asList()

  /**
   * Each DAO maps to an empty list, so none of them needs a type converter supplied when the
   * database is built.
   */
  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(ImgDetailDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ImageEventDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(BonusDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Empty set, because no AutoMigrationSpec classes are required.
   */
  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * Uses double-checked locking. The unlocked read returns a cached DAO quickly, and the second
   * null check inside the lock stops two racing threads from each building one.
   */
  override fun imgDetailDao(): ImgDetailDao {
    if (_imgDetailDao != null) {
      return _imgDetailDao!!
    } else {
      synchronized(this) {
        if(_imgDetailDao == null) {
          _imgDetailDao = ImgDetailDaoImpl(this)
        }
        return _imgDetailDao!!
      }
    }
  }

  /**
   * Same lazy, locked creation as imgDetailDao, here for the event DAO.
   */
  override fun imageEventDao(): ImageEventDao {
    if (_imageEventDao != null) {
      return _imageEventDao!!
    } else {
      synchronized(this) {
        if(_imageEventDao == null) {
          _imageEventDao = ImageEventDao_Impl(this)
        }
        return _imageEventDao!!
      }
    }
  }

  /**
   * Same pattern for the bonus DAO. All three getters lock on the same instance, so creating one
   * DAO briefly blocks creation of the others.
   */
  override fun bonusDao(): BonusDao {
    if (_bonusDao != null) {
      return _bonusDao!!
    } else {
      synchronized(this) {
        if(_bonusDao == null) {
          _bonusDao = BonusDao_Impl(this)
        }
        return _bonusDao!!
      }
    }
  }
}
