package com.minovex.vitacolor.garden.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import dao.WaterBallDao
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class GardenDatabase_Impl : GardenDatabase() {
    override fun createOpenHelper(config: DatabaseConfiguration): g4.c_2 {
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: g4.b_2) {
                // This statement must agree with the expected columns in onValidateSchema, or
                // opening the database fails validation.
                db.O("CREATE TABLE IF NOT EXISTS `water_ball_list` (`id` TEXT NOT NULL, `status` INTEGER NOT NULL, `type` INTEGER NOT NULL, `water` INTEGER NOT NULL, `addTime` INTEGER NOT NULL, `claimTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                db.O("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The identity hash stored here must match the one passed to RoomOpenHelper below;
                // Room compares them on open.
                db.O("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bddf39cd176169411a690f1450644d86')")
            }

            // Runs on destructive migration; callbacks hear about it only after the table is gone.
            override fun dropAllTables(db: g4.b_2) {
                db.O("DROP TABLE IF EXISTS `water_ball_list`")
                if (mCallbacks != null) {
                    for (i in mCallbacks!!.indices) {
                        mCallbacks!![i].onDestructiveMigration(db)
                    }
                }
            }

            override fun onCreate(db: g4.b_2) {
                if (mCallbacks != null) {
                    for (i in mCallbacks!!.indices) {
                        mCallbacks!![i].onCreate(db)
                    }
                }
            }

            override fun onOpen(db: g4.b_2) {
                // mDatabase is set before the invalidation tracker and the callbacks, so both see
                // the open database.
                mDatabase = db
                internalInitInvalidationTracker(db)
                if (mCallbacks != null) {
                    for (i in mCallbacks!!.indices) {
                        mCallbacks!![i].a(db)
                    }
                }
            }

            override fun onPreMigrate(db: g4.b_2) {
                e4.b_2.a(db)
            }

            override fun onPostMigrate(db: g4.b_2) {
            }

            override fun onValidateSchema(db: g4.b_2): RoomOpenHelper.ValidationResult {
                // Mirrors the CREATE TABLE above: six NOT NULL columns with id as the key. A
                // mismatch puts both descriptions in the failure message.
                val _columnsWaterBallList: HashMap<String, e4.c_2.a_2> = HashMap(6)
                _columnsWaterBallList.put("id", e4.c_2.a_2(1, "id", "TEXT", null, true, 1))
                _columnsWaterBallList.put("status", e4.c_2.a_2(0, "status", "INTEGER", null, true, 1))
                _columnsWaterBallList.put("type", e4.c_2.a_2(0, "type", "INTEGER", null, true, 1))
                _columnsWaterBallList.put("water", e4.c_2.a_2(0, "water", "INTEGER", null, true, 1))
                _columnsWaterBallList.put("addTime", e4.c_2.a_2(0, "addTime", "INTEGER", null, true, 1))
                _columnsWaterBallList.put("claimTime", e4.c_2.a_2(0, "claimTime", "INTEGER", null, true, 1))
                // No foreign keys or indices are expected, so adding one to the table without
                // listing it here fails validation.
                val _foreignKeysWaterBallList = HashSet<Nothing>(0)
                val _indicesWaterBallList = HashSet<Nothing>(0)
                val _infoWaterBallList: e4.c_2 = e4.c_2("water_ball_list", _columnsWaterBallList, _foreignKeysWaterBallList, _indicesWaterBallList)
                val _existingWaterBallList: e4.c_2 = e4.c_2.a(db, "water_ball_list")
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
        val _sqliteConfigBuilder: g4.c_2.b_2.a_2 = g4.c_2.b_2.a(config.a)
        _sqliteConfigBuilder.b = config.b
        _sqliteConfigBuilder.c = _openCallback
        val _sqliteConfig: g4.c_2.b_2 = _sqliteConfigBuilder.a()
        val _helper: g4.c_2 = config.c.a(_sqliteConfig)
        return _helper
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        // Only water_ball_list is observed; there are no shadow or view tables.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "water_ball_list")
    }

    override fun clearAllTables() {
        // Deleting rows blocks, so calls from the main thread are rejected.
        super.assertNotMainThread()
        val _db: g4.b_2 = super.getOpenHelper().getWritableDatabase()
        try {
            super.beginTransaction()
            _db.O("DELETE FROM `water_ball_list`")
            super.setTransactionSuccessful()
        } finally {
            // The checkpoint and VACUUM follow endTransaction because VACUUM cannot run inside an
            // open transaction. They run even when the delete threw.
            super.endTransaction()
            // The cursor is closed at once because only the checkpoint's side effect is wanted.
            _db.D("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.j0()) {
                _db.O("VACUUM")
            }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        // WaterBallDao needs no type converters.
        _typeConvertersMap.put(WaterBallDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out a2.b_2>> {
        val _autoMigrationSpecsSet: HashSet<Class<out a2.b_2>> = HashSet()
        return _autoMigrationSpecsSet
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out a2.b_2>, a2.b_2>): List<d4.a_2> {
        val _autoMigrations: List<d4.a_2> = Arrays.asList<d4.a_2>()
        return _autoMigrations
    }
}
