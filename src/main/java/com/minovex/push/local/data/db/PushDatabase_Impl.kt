/*
 * Implements PushDatabase on Room's open-helper machinery. createOpenHelper wraps a RoomOpenHelper
 * delegate at schema version 4. That delegate creates, drops and validates the push and
 * push_content tables, and it forwards create, open and destructive-migration events to the
 * callbacks registered in mCallbacks. onOpen stores the database and starts the invalidation
 * tracker, which watches the same two tables. The identity string written into room_master_table
 * must match the first string given to RoomOpenHelper. pushDao hands out one lazily built
 * PushDaoImpl, and clearAllTables wipes both tables in a single transaction.
 */
package com.minovex.push.local.data.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.push.data.PushDao
import app.push.data.PushDaoImpl

@Suppress("unchecked_cast")
class PushDatabase_Impl : PushDatabase() {
    /**
     * Built on the first pushDao() call; Kotlin's default lazy is synchronized, so every thread
     * gets the same instance.
     */
    private val _pushDao: Lazy<PushDao> = lazy {
        PushDaoImpl(this)
    }

    protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // When the stored version differs from 4, RoomOpenHelper runs the configured migrations.
        // If destructive fallback is allowed, it calls dropAllTables and then createAllTables
        // instead.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(4) {
            public override fun createAllTables(db: SupportSQLiteDatabase) {
                // id is assigned by SQLite through AUTOINCREMENT; eventId, contents and extension
                // are the only nullable columns here, matching the false notNull flags in
                // onValidateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `push` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createTime` INTEGER NOT NULL, `pushTime` INTEGER NOT NULL, `randomDelayInterval` INTEGER NOT NULL, `eventId` TEXT, `repeatCount` INTEGER NOT NULL, `repeatTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `contents` TEXT, `extension` TEXT, `disturbType` INTEGER NOT NULL)")
                // push_content is keyed by the caller-supplied text contentId rather than a
                // generated number, so inserting an existing contentId conflicts with the stored
                // row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `push_content` (`contentId` TEXT NOT NULL, `title` TEXT, `content` TEXT, `largeIconRes` INTEGER NOT NULL, `largeIconResName` TEXT, `largeIconFilePath` TEXT, `contentImageRes` INTEGER NOT NULL, `contentImageResName` TEXT, `contentImageFilePath` TEXT, `sound` TEXT, `vibration` INTEGER NOT NULL, `normalFloat` INTEGER NOT NULL, `bgColor` TEXT, `btnBgColor` TEXT, `btnContent` TEXT, `bgImageRes` INTEGER NOT NULL, `bgImageResName` TEXT, `bgImageFilePath` TEXT, PRIMARY KEY(`contentId`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The fixed row id 42 holds the identity string. On open, Room compares it with
                // the first string passed at the end of the delegate, and a mismatch stops the
                // database from opening.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ce114d445b53ad306dcf6cf3d577fa8c')")
            }

            // Only the two data tables are dropped; room_master_table stays, so createAllTables
            // can rewrite its row afterwards.
            public override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `push`")
                db.execSQL("DROP TABLE IF EXISTS `push_content`")
                // mCallbacks is null when no callbacks were added, and its size is read once
                // before the loop.
                if (this@PushDatabase_Impl.mCallbacks != null) {
                    val _size: Int = this@PushDatabase_Impl.mCallbacks!!.size
                    for (_i: Int in 0 until _size) {
                        this@PushDatabase_Impl.mCallbacks!![_i].onDestructiveMigration(db)
                    }
                }
            }

            // Runs only for a newly created database, after createAllTables, so callbacks can seed
            // data into existing tables.
            public override fun onCreate(db: SupportSQLiteDatabase) {
                if (this@PushDatabase_Impl.mCallbacks != null) {
                    val _size: Int = this@PushDatabase_Impl.mCallbacks!!.size
                    for (_i: Int in 0 until _size) {
                        this@PushDatabase_Impl.mCallbacks!![_i].onCreate(db)
                    }
                }
            }

            public override fun onOpen(db: SupportSQLiteDatabase) {
                // The database and invalidation tracker are set up before user callbacks run, so
                // those callbacks see a usable database.
                this@PushDatabase_Impl.mDatabase = db
                this@PushDatabase_Impl.internalInitInvalidationTracker(db)
                if (this@PushDatabase_Impl.mCallbacks != null) {
                    val _size: Int = this@PushDatabase_Impl.mCallbacks!!.size
                    for (_i: Int in 0 until _size) {
                        this@PushDatabase_Impl.mCallbacks!![_i].onOpen(db)
                    }
                }
            }

            // Room removes its FTS sync triggers before any migration runs.
            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            public override fun onPostMigrate(db: SupportSQLiteDatabase) {
            }

            // Builds the expected TableInfo for each table and compares it with what
            // TableInfo.read finds on disk. The first mismatch returns an invalid result whose
            // message shows both versions, and the push_content table is then not checked.
            public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsPush: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(11)
                // Column arguments are name, type, notNull, primary-key position and default. Here
                // id is NOT NULL at key position 1, while eventId below is nullable with position
                // 0, meaning it is not part of the key.
                _columnsPush.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPush.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPush.put("pushTime", TableInfo.Column("pushTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPush.put("randomDelayInterval", TableInfo.Column("randomDelayInterval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPush.put("eventId", TableInfo.Column("eventId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPush.put("repeatCount", TableInfo.Column("repeatCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPush.put("repeatTime", TableInfo.Column("repeatTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPush.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPush.put("contents", TableInfo.Column("contents", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPush.put("extension", TableInfo.Column("extension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPush.put("disturbType", TableInfo.Column("disturbType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // No foreign keys or indices are expected, so an index added to this table on the
                // device also makes validation fail.
                val _foreignKeysPush: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesPush: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoPush: TableInfo = TableInfo("push", _columnsPush, _foreignKeysPush, _indicesPush)
                val _existingPush: TableInfo = TableInfo.read(db, "push")
                // TableInfo equality compares the table's name, columns, foreign keys and indices;
                // a matching table still passes if its rows differ.
                if (!_infoPush.equals(_existingPush)) {
                    return RoomOpenHelper.ValidationResult(false, "push(com.minovex.push.local.data.db.PushEntity).\n Expected:\n" + _infoPush + "\n Found:\n" + _existingPush)
                }
                val _columnsPushContent: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(18)
                // contentId takes key position 1, mirroring PRIMARY KEY(contentId) in the create
                // statement.
                _columnsPushContent.put("contentId", TableInfo.Column("contentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPushContent.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPushContent.put("content", TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPushContent.put("largeIconRes", TableInfo.Column("largeIconRes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPushContent.put("largeIconResName", TableInfo.Column("largeIconResName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPushContent.put("largeIconFilePath", TableInfo.Column("largeIconFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPushContent.put("contentImageRes", TableInfo.Column("contentImageRes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPushContent.put("contentImageResName", TableInfo.Column("contentImageResName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPushContent.put("contentImageFilePath", TableInfo.Column("contentImageFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPushContent.put("sound", TableInfo.Column("sound", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPushContent.put("vibration", TableInfo.Column("vibration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPushContent.put("normalFloat", TableInfo.Column("normalFloat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPushContent.put("bgColor", TableInfo.Column("bgColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPushContent.put("btnBgColor", TableInfo.Column("btnBgColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPushContent.put("btnContent", TableInfo.Column("btnContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPushContent.put("bgImageRes", TableInfo.Column("bgImageRes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPushContent.put("bgImageResName", TableInfo.Column("bgImageResName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsPushContent.put("bgImageFilePath", TableInfo.Column("bgImageFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysPushContent: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesPushContent: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoPushContent: TableInfo = TableInfo("push_content", _columnsPushContent, _foreignKeysPushContent, _indicesPushContent)
                val _existingPushContent: TableInfo = TableInfo.read(db, "push_content")
                if (!_infoPushContent.equals(_existingPushContent)) {
                    return RoomOpenHelper.ValidationResult(false, "push_content(com.minovex.push.local.data.db.NotificationContentEntity).\n Expected:\n" + _infoPushContent + "\n Found:\n" + _existingPushContent)
                }
                // Reached only when both tables match the expected schema.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "ce114d445b53ad306dcf6cf3d577fa8c", "02dfffb3a2212948b850a96335efb00f")
        // The file name comes from the builder config; a null name gives an in-memory database.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
        // No FTS shadow tables or views exist here, so only push and push_content writes trigger
        // observers.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables,
            "push", "push_content")
    }

    public override fun clearAllTables() {
        // Throws if called on the main thread, because the deletes and VACUUM block.
        super.assertNotMainThread()
        val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
        try {
            // Both DELETEs commit together. If either one throws, endTransaction in finally rolls
            // back and neither table is cleared.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `push`")
            _db.execSQL("DELETE FROM `push_content`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // The full WAL checkpoint moves logged pages into the main file, so that VACUUM can
            // reclaim the freed space.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            // VACUUM fails inside an open transaction in SQLite, so it is skipped when this call
            // is nested in an outer transaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        // PushDao is registered with an empty converter list, so Room checks no type converters
        // for it.
        _typeConvertersMap.put(PushDao::class.java, emptyList())
        return _typeConvertersMap
    }

    public override fun pushDao(): PushDao = _pushDao.value
}
