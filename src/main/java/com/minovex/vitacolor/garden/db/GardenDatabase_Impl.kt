/*
 * Room implementation of GardenDatabase for a single table, water_ball_list, at schema version 1.
 * createOpenHelper supplies the create, drop, open and validate callbacks. Room uses the identity
 * hash stored in room_master_table to detect a schema mismatch when the database opens. The DAO is
 * created lazily, once per database instance, using double-checked locking. clearAllTables deletes
 * all rows inside a transaction, then checkpoints the WAL and vacuums the file.
 */
package com.minovex.vitacolor.garden.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dao.WaterBallDao
import dao.WaterBallDao_Impl
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class GardenDatabase_Impl : GardenDatabase() {
    /**
     * Volatile so that the unlocked first read in waterBallDao sees a fully published instance.
     */
    @Volatile
    var _waterBallDao: WaterBallDao_Impl? = null

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Version 1 here must change together with any schema change, and a migration or
        // destructive fallback must be provided for it.
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // The columns and primary key must match the TableInfo built in onValidateSchema,
                // or validation fails on open.
                db.execSQL("CREATE TABLE IF NOT EXISTS `water_ball_list` (`id` TEXT NOT NULL, `status` INTEGER NOT NULL, `type` INTEGER NOT NULL, `water` INTEGER NOT NULL, `addTime` INTEGER NOT NULL, `claimTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The row with id 42 stores the identity hash. On open, Room compares it with the
                // first hash passed to RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bddf39cd176169411a690f1450644d86')")
            }

            // Used during destructive migration. The table is dropped first, and then each
            // registered callback is told.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `water_ball_list`")
                if (mCallbacks != null) {
                    for (i in mCallbacks!!.indices) {
                        mCallbacks!![i].onDestructiveMigration(db)
                    }
                }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                if (mCallbacks != null) {
                    for (i in mCallbacks!!.indices) {
                        mCallbacks!![i].onCreate(db)
                    }
                }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // mDatabase is set before the invalidation tracker is initialized and before the
                // callbacks run, so both see the open database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                if (mCallbacks != null) {
                    for (i in mCallbacks!!.indices) {
                        mCallbacks!![i].onOpen(db)
                    }
                }
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                // Removes FTS sync triggers before a migration. No FTS tables are declared in this
                // schema.
                dropFtsSyncTriggers(db)
            }

            override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsWaterBallList: HashMap<String, TableInfo.Column> = HashMap(6)
                // Arguments are name, SQL type, not-null and primary-key position. id is key
                // position 1, and every other column uses 0.
                _columnsWaterBallList.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                _columnsWaterBallList.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, 1))
                _columnsWaterBallList.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, 1))
                _columnsWaterBallList.put("water", TableInfo.Column("water", "INTEGER", true, 0, null, 1))
                _columnsWaterBallList.put("addTime", TableInfo.Column("addTime", "INTEGER", true, 0, null, 1))
                _columnsWaterBallList.put("claimTime", TableInfo.Column("claimTime", "INTEGER", true, 0, null, 1))
                val _foreignKeysWaterBallList = HashSet<TableInfo.ForeignKey>(0)
                val _indicesWaterBallList = HashSet<TableInfo.Index>(0)
                val _infoWaterBallList: TableInfo = TableInfo("water_ball_list", _columnsWaterBallList, _foreignKeysWaterBallList, _indicesWaterBallList)
                val _existingWaterBallList: TableInfo = TableInfo.read(db, "water_ball_list")
                // On a mismatch, Room gets false plus an expected/found description and refuses to
                // open the database.
                if (!_infoWaterBallList.equals(_existingWaterBallList)) {
                    return RoomOpenHelper.ValidationResult(false, """
     |water_ball_list(com.minovex.vitacolor.garden.entity.WaterBallLocalEntity).
     | Expected:
     |""".trimMargin() + _infoWaterBallList + """
     | Found:
     |""".trimMargin() + _existingWaterBallList)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "bddf39cd176169411a690f1450644d86", "34d909d5ed78d4c0946d9b828fa709fc")
        val _sqliteConfigBuilder: SupportSQLiteOpenHelper.Configuration.Builder = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        _sqliteConfigBuilder.name(config.name)
        _sqliteConfigBuilder.callback(_openCallback)
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = _sqliteConfigBuilder.build()
        // The factory from the configuration builds the actual helper, using the database name and
        // the callbacks above.
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        // Only water_ball_list is tracked, since there are no shadow tables and no views.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "water_ball_list")
    }

    override fun clearAllTables() {
        // Throws if called on the main thread, because the delete and VACUUM below block.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            super.beginTransaction()
            _db.execSQL("DELETE FROM `water_ball_list`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // FULL checkpoint moves the WAL contents into the main file. VACUUM runs only outside
            // a transaction, because SQLite rejects it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        // The DAO needs no type converters.
        _typeConvertersMap.put(WaterBallDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
        return _autoMigrationSpecsSet
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // No auto-migrations exist, so the list is empty.
        val _autoMigrations: List<Migration> = Arrays.asList<Migration>()
        return _autoMigrations
    }

    override fun waterBallDao(): WaterBallDao {
        // Fast path without the lock once the DAO exists.
        if (_waterBallDao != null) {
            return _waterBallDao!!
        } else {
            synchronized(this) {
                // Checked again under the lock, so concurrent first callers all get the same
                // instance.
                if (_waterBallDao == null) {
                    _waterBallDao = WaterBallDao_Impl(this)
                }
                return _waterBallDao!!
            }
        }
    }
}
