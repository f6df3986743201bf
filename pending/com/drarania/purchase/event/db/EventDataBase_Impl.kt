/*
 * Room database implementation for one table, purchase_event, keyed by a text eventId with a
 * nullable eventJson text column. createOpenHelper builds a RoomOpenHelper delegate that creates
 * tables, checks the live schema when opened, and passes the result to the configured open-helper
 * factory. clearAllTables empties the table in a transaction and then runs a WAL checkpoint.
 * getDao lazily creates one EventDao_Impl that every caller shares, and the invalidation tracker
 * watches purchase_event.
 */
package com.drarania.purchase.event.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import java.util.HashSet

class EventDataBase_Impl : EventDataBase() {

    override fun clearAllTables() {
        // Room's assertNotMainThread throws if called from the main thread, since the delete,
        // checkpoint and vacuum block on disk work.
        super.assertNotMainThread()
        val db = super.getOpenHelper().writableDatabase
        try {
            // setTransactionSuccessful is only reached when the delete does not throw, so a
            // failing delete is rolled back when the transaction ends.
            super.beginTransaction()
            db.O("DELETE FROM `purchase_event`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            db.D("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.j0()) {
                db.O("VACUUM")
            }
        }
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // There are no shadow tables or views, so both maps stay empty and purchase_event is the
        // only tracked table.
        val shadowTablesMap: MutableMap<String, String> = kotlin.collections.HashMap(0)
        val viewTables: MutableMap<String, MutableSet<String>> = kotlin.collections.HashMap(0)
        return InvalidationTracker(this, shadowTablesMap, viewTables, "purchase_event")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): g4.c_2 {
        // Schema version 2 goes to the delegate, and the two trailing strings are the identity
        // hash and the legacy hash that RoomOpenHelper checks on open.
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
            override fun createAllTables(db: g4.b_2) {
                // eventId is the primary key, so two rows can never share an id, while eventJson
                // may be null.
                db.O("CREATE TABLE IF NOT EXISTS `purchase_event` (`eventId` TEXT NOT NULL, `eventJson` TEXT, PRIMARY KEY(`eventId`))")
                db.O("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The fixed row id 42 holds the identity hash that later opens compare against to
                // detect a changed schema.
                db.O("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '96eda9950408486298b3d0ab288cf6e4')")
            }

            override fun dropAllTables(db: g4.b_2) {
                db.O("DROP TABLE IF EXISTS `purchase_event`")
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_i in _callbacks.indices) {
                        _callbacks[_i].javaClass
                    }
                }
            }

            override fun onCreate(db: g4.b_2) {
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_i in _callbacks.indices) {
                        _callbacks[_i].javaClass
                    }
                }
            }

            override fun onOpen(db: g4.b_2) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_i in _callbacks.indices) {
                        _callbacks[_i].a(db)
                    }
                }
            }

            override fun onPreMigrate(db: g4.b_2) {
                e4.b_2.a(db)
            }

            override fun onPostMigrate(db: g4.b_2) {
            }

            override fun onValidateSchema(db: g4.b_2): RoomOpenHelper.ValidationResult {
                val _columnsEventEntity: MutableMap<String, e4.c_2.a_2> = kotlin.collections.HashMap(2)
                _columnsEventEntity.put("eventId", e4.c_2.a_2(1, "eventId", "TEXT", null, true, 1))
                _columnsEventEntity.put("eventJson", e4.c_2.a_2(0, "eventJson", "TEXT", null, false, 1))
                // The table has no foreign keys and no indices
                val _infoEventEntity = e4.c_2("purchase_event", _columnsEventEntity, HashSet(0), HashSet(0))
                val _existingEventEntity = e4.c_2.a(db, "purchase_event")
                // Any mismatch between the expected and read-back descriptions fails validation
                // with a message showing both, and Room then aborts the open.
                if (_infoEventEntity != _existingEventEntity) {
                    return RoomOpenHelper.ValidationResult(false, "purchase_event(com.drarania.purchase.event.db.EventEntity).\n" +
                            " Expected:\n" + _infoEventEntity + "\n" +
                            " Found:\n" + _existingEventEntity)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "96eda9950408486298b3d0ab288cf6e4", "84b9a3ad4a25f274771bead6fa0b55d6")
        val _sqliteConfigBuilder = g4.c_2.b_2.a(config.context)
        // Database name and open callback
        _sqliteConfigBuilder.b = config.name
        _sqliteConfigBuilder.c = _openCallback
        val _sqliteConfig = _sqliteConfigBuilder.a()
        val _helper = config.sqliteOpenHelperFactory.a(_sqliteConfig)
        return _helper
    }

    override fun getDao(): EventDao {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second null check under the lock stops two threads from each creating a DAO.
        if (_eventDao != null) {
            return _eventDao!!
        } else {
            synchronized(this) {
                if (_eventDao == null) {
                    _eventDao = EventDao_Impl(this)
                }
                return _eventDao!!
            }
        }
    }

    @Volatile
    private var _eventDao: EventDao? = null

    /**
     * Maps the DAO class to the converter classes it needs, so Room can check that each one was
     * supplied when the database was built.
     */
    override fun getRequiredTypeConverters(): MutableMap<Class<*>, MutableList<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, MutableList<Class<*>>> = kotlin.collections.HashMap()
        _typeConvertersMap.put(EventDao::class.java, EventDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }
}
