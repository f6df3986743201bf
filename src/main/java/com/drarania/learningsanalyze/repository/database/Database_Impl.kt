/*
 * Implements a Room database over four tables: `events`, keyed by text `eventId`, and three
 * property tables of identical shape keyed by `commitId`. `createOpenHelper` wires a version-1
 * delegate into `RoomOpenHelper`, which creates, drops and validates the schema and runs
 * registered callbacks. `createInvalidationTracker` tells Room which of these tables to observe.
 * `eventDao` hands out one shared `EventDaoImpl` bound to this database. `clearAllTables` empties
 * every table in one transaction and then compacts the file.
 */
package com.drarania.learningsanalyze.repository.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.eventstore.EventDao
import app.eventstore.EventDaoImpl

class Database_Impl : Database() {
    /**
     * Volatile so the unlocked read at the top of `eventDao` sees an instance that another thread
     * fully published under the lock.
     */
    @Volatile
    @JvmField
    var _eventDao: EventDaoImpl? = null

    /**
     * Double-checked locking: the fast path returns the cached DAO without locking, and only the
     * first callers contend for the monitor, so every caller receives the same `EventDaoImpl`.
     */
    override fun eventDao(): EventDao {
        _eventDao?.let {
            return it
        }
        synchronized(this) {
            // Checked again inside the lock because another thread may have created the DAO
            // between the unlocked check and acquiring the monitor.
            if (_eventDao == null) {
                _eventDao = EventDaoImpl(this)
            }
            // Non-null here because it was assigned above while holding the lock, and nothing in
            // this class resets it.
            return _eventDao!!
        }
    }

    override fun clearAllTables() {
        // Rejects calls from the main thread, since four bulk deletes plus a vacuum can block for
        // a long time.
        super.assertNotMainThread()
        val dbConn = openHelper.writableDatabase
        try {
            // All four deletes share one transaction: if any statement throws,
            // `setTransactionSuccessful` is skipped and no table is left half cleared.
            super.beginTransaction()
            dbConn.execSQL("DELETE FROM `events`")
            dbConn.execSQL("DELETE FROM `event_property`")
            dbConn.execSQL("DELETE FROM `user_property`")
            dbConn.execSQL("DELETE FROM `dynamic_property`")
            super.setTransactionSuccessful()
        } finally {
            // Runs even on failure so the transaction is always closed before the checkpoint and
            // vacuum below.
            super.endTransaction()
            // A full WAL checkpoint writes logged pages back into the main database file; the
            // result cursor is closed at once because only the side effect matters.
            dbConn.query("PRAGMA wal_checkpoint(FULL)").close()
            // `VACUUM` cannot run inside a transaction, so if the caller still holds an outer
            // transaction the compaction is skipped.
            if (!dbConn.inTransaction()) {
                dbConn.execSQL("VACUUM")
            }
        }
    }

    /**
     * Both maps are empty because the schema has no full-text shadow tables and no views;
     * observers are notified about writes to the four named tables only.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "events",
            "event_property",
            "user_property",
            "dynamic_property"
        )
    }

    /**
     * The delegate declares schema version 1, and the two hash strings let `RoomOpenHelper` check
     * the identity stored in `room_master_table` against this schema when opening.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val openCallback = RoomOpenHelper(
            config,
            object : RoomOpenHelper.Delegate(1) {
                override fun createAllTables(dbConn: SupportSQLiteDatabase) {
                    // `commitId` is stored but not part of the key here; rows are unique by
                    // `eventId`.
                    dbConn.execSQL("CREATE TABLE IF NOT EXISTS `events` (`commitId` INTEGER NOT NULL, `eventId` TEXT NOT NULL, `data` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`eventId`))")
                    // The three property tables share columns and key, differing only in name.
                    dbConn.execSQL("CREATE TABLE IF NOT EXISTS `event_property` (`commitId` INTEGER NOT NULL, `key` TEXT, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`commitId`))")
                    dbConn.execSQL("CREATE TABLE IF NOT EXISTS `user_property` (`commitId` INTEGER NOT NULL, `key` TEXT, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`commitId`))")
                    dbConn.execSQL("CREATE TABLE IF NOT EXISTS `dynamic_property` (`commitId` INTEGER NOT NULL, `key` TEXT, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`commitId`))")
                    dbConn.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                    // `INSERT OR REPLACE` on a fixed row id keeps exactly one identity row however
                    // often tables are created.
                    dbConn.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'db0adc91b78a6a766057c7a86db87b7b')")
                }

                // Used when the schema is rebuilt destructively; registered callbacks are told
                // after the tables are gone.
                override fun dropAllTables(dbConn: SupportSQLiteDatabase) {
                    dbConn.execSQL("DROP TABLE IF EXISTS `events`")
                    dbConn.execSQL("DROP TABLE IF EXISTS `event_property`")
                    dbConn.execSQL("DROP TABLE IF EXISTS `user_property`")
                    dbConn.execSQL("DROP TABLE IF EXISTS `dynamic_property`")
                    mCallbacks?.let {
                        for (callback in it) {
                            callback.onDestructiveMigration(dbConn)
                        }
                    }
                }

                // Runs after the tables exist, giving callbacks a fully created schema.
                override fun onCreate(dbConn: SupportSQLiteDatabase) {
                    mCallbacks?.let {
                        for (callback in it) {
                            callback.onCreate(dbConn)
                        }
                    }
                }

                override fun onOpen(db: SupportSQLiteDatabase) {
                    // The connection and invalidation tracker are set up before user callbacks
                    // run, so any queries those callbacks issue are already tracked.
                    mDatabase = db
                    internalInitInvalidationTracker(db)
                    mCallbacks?.let {
                        for (i in it.indices) {
                            it[i].onOpen(db)
                        }
                    }
                }

                override fun onPreMigrate(dbConn: SupportSQLiteDatabase) {
                    // Removes full-text sync triggers before migration; with no full-text tables
                    // it has nothing to remove.
                    dropFtsSyncTriggers(dbConn)
                }

                override fun onPostMigrate(dbConn: SupportSQLiteDatabase) {}

                // Builds the expected `TableInfo` for each table and compares it with what
                // `TableInfo.read` finds on disk; the first mismatch returns a failure with both
                // descriptions, and success is returned only when all four match.
                override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                    val _columnsEvents = HashMap<String, TableInfo.Column>(4)
                    // Arguments are name, type, not-null flag, primary-key position, default value
                    // and source; position 0 means the column is outside the key.
                    _columnsEvents["commitId"] = TableInfo.Column(
                        "commitId",
                        "INTEGER",
                        true,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                    // Position 1 matches `PRIMARY KEY(eventId)`; if the key were changed to
                    // `commitId` on disk, these positions would differ and validation would fail.
                    _columnsEvents["eventId"] = TableInfo.Column(
                        "eventId",
                        "TEXT",
                        true,
                        1,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                    // Nullable, matching the plain `TEXT` column without `NOT NULL`; an on-disk
                    // `NOT NULL` here would make the `events` comparison fail.
                    _columnsEvents["data"] = TableInfo.Column(
                        "data",
                        "TEXT",
                        false,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsEvents["timestamp"] = TableInfo.Column(
                        "timestamp",
                        "INTEGER",
                        true,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                    // No foreign keys or indices are expected, so an extra index found on disk
                    // counts as a mismatch.
                    val _foreignKeysEvents = HashSet<TableInfo.ForeignKey>(0)
                    val _indicesEvents = HashSet<TableInfo.Index>(0)
                    val _infoEvents = TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents)
                    val _existingEvents =
                        TableInfo.read(db, "events")
                    if (_infoEvents != _existingEvents) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "events(com.drarania.learningsanalyze.repository.entity.EventEntity).\n Expected:\n$_infoEvents\n Found:\n$_existingEvents"
                        )
                    }
                    val _columnsEventProperty = HashMap<String, TableInfo.Column>(3)
                    // Here `commitId` is key position 1, matching `PRIMARY KEY(commitId)` in the
                    // create statement.
                    _columnsEventProperty["commitId"] = TableInfo.Column(
                        "commitId",
                        "INTEGER",
                        true,
                        1,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsEventProperty["key"] = TableInfo.Column(
                        "key",
                        "TEXT",
                        false,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsEventProperty["timeStamp"] = TableInfo.Column(
                        "timeStamp",
                        "INTEGER",
                        true,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                    val _foreignKeysEventProperty = HashSet<TableInfo.ForeignKey>(0)
                    val _indicesEventProperty = HashSet<TableInfo.Index>(0)
                    val _infoEventProperty = TableInfo(
                        "event_property",
                        _columnsEventProperty,
                        _foreignKeysEventProperty,
                        _indicesEventProperty
                    )
                    val _existingEventProperty =
                        TableInfo.read(db, "event_property")
                    if (_infoEventProperty != _existingEventProperty) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "event_property(com.drarania.learningsanalyze.repository.entity.EventPropertiesEntity).\n Expected:\n$_infoEventProperty\n Found:\n$_existingEventProperty"
                        )
                    }
                    // Same expected shape as `event_property`, checked under its own table name.
                    val _columnsUserProperty = HashMap<String, TableInfo.Column>(3)
                    _columnsUserProperty["commitId"] = TableInfo.Column(
                        "commitId",
                        "INTEGER",
                        true,
                        1,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsUserProperty["key"] = TableInfo.Column(
                        "key",
                        "TEXT",
                        false,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsUserProperty["timeStamp"] = TableInfo.Column(
                        "timeStamp",
                        "INTEGER",
                        true,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                    val _foreignKeysUserProperty = HashSet<TableInfo.ForeignKey>(0)
                    val _indicesUserProperty = HashSet<TableInfo.Index>(0)
                    val _infoUserProperty = TableInfo(
                        "user_property",
                        _columnsUserProperty,
                        _foreignKeysUserProperty,
                        _indicesUserProperty
                    )
                    val _existingUserProperty =
                        TableInfo.read(db, "user_property")
                    if (_infoUserProperty != _existingUserProperty) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "user_property(com.drarania.learningsanalyze.repository.entity.UserPropertiesEntity).\n Expected:\n$_infoUserProperty\n Found:\n$_existingUserProperty"
                        )
                    }
                    // Same expected shape again; the failure message names
                    // `PublicPropertiesEntity` for this table.
                    val _columnsDynamicProperty = HashMap<String, TableInfo.Column>(3)
                    _columnsDynamicProperty["commitId"] = TableInfo.Column(
                        "commitId",
                        "INTEGER",
                        true,
                        1,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsDynamicProperty["key"] = TableInfo.Column(
                        "key",
                        "TEXT",
                        false,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                    _columnsDynamicProperty["timeStamp"] = TableInfo.Column(
                        "timeStamp",
                        "INTEGER",
                        true,
                        0,
                        null,
                        TableInfo.CREATED_FROM_ENTITY
                    )
                    val _foreignKeysDynamicProperty = HashSet<TableInfo.ForeignKey>(0)
                    val _indicesDynamicProperty = HashSet<TableInfo.Index>(0)
                    val _infoDynamicProperty = TableInfo(
                        "dynamic_property",
                        _columnsDynamicProperty,
                        _foreignKeysDynamicProperty,
                        _indicesDynamicProperty
                    )
                    val _existingDynamicProperty =
                        TableInfo.read(db, "dynamic_property")
                    if (_infoDynamicProperty != _existingDynamicProperty) {
                        return RoomOpenHelper.ValidationResult(
                            false,
                            "dynamic_property(com.drarania.learningsanalyze.repository.entity.PublicPropertiesEntity).\n Expected:\n$_infoDynamicProperty\n Found:\n$_existingDynamicProperty"
                        )
                    }
                    // Reached only when every table's expected and found descriptions were equal.
                    return RoomOpenHelper.ValidationResult(true, null)
                }
            },
            "db0adc91b78a6a766057c7a86db87b7b", "3c51eaaa2402adf8c7407f1ac054502e"
        )
        // The helper opens the database under the configured name and routes create, open and
        // migrate events through `openCallback`.
        val configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(openCallback)
            .build()
        // The factory comes from the supplied configuration, so the underlying SQLite
        // implementation is chosen outside this class.
        return config.sqliteOpenHelperFactory.create(configuration)
    }

    /**
     * Reports that `EventDao` needs no type converters, so Room has none to supply for it.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap[EventDao::class.java] = emptyList()
        return _typeConvertersMap
    }
}
