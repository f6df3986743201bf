/*
 * Persists local push records and their notification content in a Room database and reads them
 * back. Write methods pass entities to adapter objects inside an explicit transaction. Read
 * methods build SQL, acquire a pooled RoomSQLiteQuery and run it through DBUtil.query, then copy
 * each cursor row, column by column, into a new LocalPushData or NotificationContentEntity. All
 * methods share the one database handle given to the constructor, along with the adapters and
 * prepared statement bound to it. Every method first calls assertNotSuspendingTransaction, so each
 * is a plain blocking call made outside any coroutine-suspending transaction.
 */
package app.push.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.common.collect.t_2;
import com.minovex.push.local.data.db.NotificationContentEntity;
import com.minovex.push.local.data.db.PushDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import util.StringListUtils;

import java.util.ArrayList;

/**
 * Implements PushDao over two tables, push and push_content. The column names read below must stay
 * in step with those tables, because getColumnIndexOrThrow fails on any name the query result
 * lacks.
 */
public final class PushDaoImpl implements PushDao {
    /**
     * Handle used for every transaction and query. The adapters below were built on the same
     * object, so their statements run inside the transactions opened here.
     */
    public final RoomDatabase __db;
    /**
     * Writes LocalPushData rows, both for a single insert that returns an id and for list inserts.
     */
    public final PushInsertionAdapter __insertionAdapterOfLocalPushData;
    /**
     * Removes LocalPushData rows and is used only by delete.
     */
    public final PushDeletionAdapter __deletionAdapterOfLocalPushData;
    /**
     * Shared prepared delete statement. Each acquire in deleteByEventId is paired with a release
     * in its finally block.
     */
    public final DeleteByEventIdStatement __preparedStmtOfDeleteByEventId;
    /**
     * Writes NotificationContentEntity rows and is used only by insertContents.
     */
    public final ContentInsertionAdapter __insertionAdapterOfNotificationContentEntity;
    /**
     * Every helper is built from the same database, so they all share its connection and
     * transaction state.
     */
    public PushDaoImpl(PushDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfLocalPushData = new PushInsertionAdapter(database);
        this.__insertionAdapterOfNotificationContentEntity = new ContentInsertionAdapter(database);
        this.__deletionAdapterOfLocalPushData = new PushDeletionAdapter(database);
        new DeleteAllPushesStatement(database);
        this.__preparedStmtOfDeleteByEventId = new DeleteByEventIdStatement(database);
    }

    /**
     * Inserts one push in its own transaction and returns the id the adapter reports for the new
     * row. If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
     * insert back, so no partial write remains.
     */
    @Override
    public long insert(LocalPushData localPushData) {
        // Throws when called from inside a suspending transaction, before any transaction is begun
        // here.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The id is returned from inside try, but endTransaction in the finally block runs
            // first, so the row is committed before the caller sees the id.
            long _result = __insertionAdapterOfLocalPushData.insertAndReturnId(localPushData);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts the whole list in one transaction. If any insert throws, none of the rows are kept.
     * An empty list still opens and commits an empty transaction.
     */
    @Override
    public void insertPushes(ArrayList<LocalPushData> pushes) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLocalPushData.insert(pushes);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes through the deletion adapter inside a transaction. Any result from handle is
     * dropped, so the caller cannot tell from this method whether a row was removed.
     */
    @Override
    public void delete(LocalPushData localPushData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfLocalPushData.handle(localPushData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes by event id with the shared prepared statement. The argument is bound before the
     * transaction opens. The statement is released only after endTransaction, so it is returned
     * whether the delete succeeds or throws.
     */
    @Override
    public void deleteByEventId(String eventId) {
        __db.assertNotSuspendingTransaction();
        // Each acquire must be matched by the release in the finally block below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByEventId.acquire();
        // SQLite bind indexes start at 1, so the single placeholder is index 1.
        int _argIndex = 1;
        // A null event id is bound as SQL NULL through bindNull instead of being passed to
        // bindString.
        if (eventId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, eventId);
        }
        __db.beginTransaction();
        try {
            // executeUpdateDelete reports how many rows were removed; that count is not used here.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByEventId.release(_stmt);
        }
    }

    /**
     * Inserts all content entities in one transaction, so a failure on any entity rolls back the
     * whole batch.
     */
    @Override
    public void insertContents(ArrayList<NotificationContentEntity> contents) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfNotificationContentEntity.insert(contents);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns every push whose repeatCount is non-zero and whose status is not 1. For example,
     * rows (repeatCount 3, status 0) and (repeatCount -1, status 2) are returned, while
     * (repeatCount 0, status 0) and (repeatCount 5, status 1) are skipped. An empty table gives an
     * empty list, never null.
     */
    @Override
    public ArrayList<LocalPushData> getRepeatingPushes() {
        // The constant 1 is joined into the text, so the query ends in "status != 1" and has no
        // placeholders. That is why acquire is given an argument count of 0.
        final String _sql = "SELECT * FROM push WHERE (repeatCount != 0) and status != "  + 1;
        // Takes a query object from Room's shared pool. The finally block releases it so it can be
        // reused.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query on the shared handle without copying the cursor and with no cancellation
        // signal. The cursor stays open until it is closed below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, instead of on every
            // row. A renamed or dropped column makes this throw before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
            final int _cursorIndexOfRandomDelayInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "randomDelayInterval");
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
            final int _cursorIndexOfRepeatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatCount");
            final int _cursorIndexOfRepeatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatTime");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
            final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
            final int _cursorIndexOfDisturbType = CursorUtil.getColumnIndexOrThrow(_cursor, "disturbType");
            // The list is presized to the row count, so adding rows never has to grow the backing
            // array.
            final ArrayList<LocalPushData> _result = new ArrayList<LocalPushData>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once and the
            // loop ends when the rows run out.
            while (_cursor.moveToNext()) {
                final LocalPushData _item;
                _item = new LocalPushData();
                // Numeric columns are read straight into primitive fields. Only the text columns
                // are checked with isNull first.
                _item.b = _cursor.getInt(_cursorIndexOfId);
                _item.c = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.d = _cursor.getLong(_cursorIndexOfPushTime);
                _item.f = _cursor.getLong(_cursorIndexOfRandomDelayInterval);
                // A NULL eventId is mapped to a null field explicitly rather than read with
                // getString.
                if (_cursor.isNull(_cursorIndexOfEventId)) {
                    _item.g = null;
                } else {
                    _item.g = _cursor.getString(_cursorIndexOfEventId);
                }
                _item.h = _cursor.getInt(_cursorIndexOfRepeatCount);
                _item.i = _cursor.getLong(_cursorIndexOfRepeatTime);
                _item.j = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmp;
                // contents is stored as one text value. Null or not, it is passed to
                // StringListUtils.splitCommaList, and the returned list is stored on the item.
                if (_cursor.isNull(_cursorIndexOfContents)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfContents);
                }
                _item.k = StringListUtils.splitCommaList(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfExtension)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfExtension);
                }
                // The extension text, which may be null, is passed to t_2.parseJsonToMap, and its
                // result is stored as it is.
                _item.l = t_2.parseJsonToMap(_tmp_1);
                _item.m = _cursor.getInt(_cursorIndexOfDisturbType);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released. Both happen even when mapping a
            // row throws, so neither is left open.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns only pushes whose repeatCount is exactly -1, so the values -1, 0 and 4 yield one
     * item. Unlike getRepeatingPushes, this ignores status, so a -1 row with status 1 appears here
     * but not there. The row mapping is the same one used in getRepeatingPushes, getById and
     * getByEventId, so a column change must be made in all four.
     */
    @Override
    public ArrayList<LocalPushData> getInfiniteRepeatPushes() {
        final String _sql = "SELECT * FROM push WHERE repeatCount == -1";
        // No placeholders appear in this SQL, so the pooled query is acquired with an argument
        // count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
            final int _cursorIndexOfRandomDelayInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "randomDelayInterval");
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
            final int _cursorIndexOfRepeatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatCount");
            final int _cursorIndexOfRepeatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatTime");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
            final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
            final int _cursorIndexOfDisturbType = CursorUtil.getColumnIndexOrThrow(_cursor, "disturbType");
            final ArrayList<LocalPushData> _result = new ArrayList<LocalPushData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final LocalPushData _item;
                _item = new LocalPushData();
                _item.b = _cursor.getInt(_cursorIndexOfId);
                _item.c = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.d = _cursor.getLong(_cursorIndexOfPushTime);
                _item.f = _cursor.getLong(_cursorIndexOfRandomDelayInterval);
                if (_cursor.isNull(_cursorIndexOfEventId)) {
                    _item.g = null;
                } else {
                    _item.g = _cursor.getString(_cursorIndexOfEventId);
                }
                _item.h = _cursor.getInt(_cursorIndexOfRepeatCount);
                _item.i = _cursor.getLong(_cursorIndexOfRepeatTime);
                _item.j = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfContents)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfContents);
                }
                _item.k = StringListUtils.splitCommaList(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfExtension)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfExtension);
                }
                // Same hand-off as in getRepeatingPushes: the raw extension text goes to
                // t_2.parseJsonToMap unchanged.
                _item.l = t_2.parseJsonToMap(_tmp_1);
                _item.m = _cursor.getInt(_cursorIndexOfDisturbType);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cleanup runs in the finally block whether or not mapping succeeded.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one push by id and returns null when no row matches. Only moveToFirst is used, so
     * if several rows ever matched, just the first would be read.
     */
    @Override
    public LocalPushData getById(int pushId) {
        final String _sql = "SELECT * FROM push WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int id is widened to long for bindLong. The one bound argument matches the count of
        // 1 passed to acquire.
        _statement.bindLong(_argIndex, pushId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Same column lookup as the list readers, so a missing column throws here too.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
            final int _cursorIndexOfRandomDelayInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "randomDelayInterval");
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
            final int _cursorIndexOfRepeatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatCount");
            final int _cursorIndexOfRepeatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatTime");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
            final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
            final int _cursorIndexOfDisturbType = CursorUtil.getColumnIndexOrThrow(_cursor, "disturbType");
            final LocalPushData _result;
            // moveToFirst returns false on an empty result, which selects the null return instead
            // of building an item.
            if (_cursor.moveToFirst()) {
                _result = new LocalPushData();
                _result.b = _cursor.getInt(_cursorIndexOfId);
                _result.c = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.d = _cursor.getLong(_cursorIndexOfPushTime);
                _result.f = _cursor.getLong(_cursorIndexOfRandomDelayInterval);
                if (_cursor.isNull(_cursorIndexOfEventId)) {
                    _result.g = null;
                } else {
                    _result.g = _cursor.getString(_cursorIndexOfEventId);
                }
                _result.h = _cursor.getInt(_cursorIndexOfRepeatCount);
                _result.i = _cursor.getLong(_cursorIndexOfRepeatTime);
                _result.j = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfContents)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfContents);
                }
                _result.k = StringListUtils.splitCommaList(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfExtension)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfExtension);
                }
                _result.l = t_2.parseJsonToMap(_tmp_1);
                _result.m = _cursor.getInt(_cursorIndexOfDisturbType);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up a push by event id and returns the first matching row, or null. A null argument is
     * bound as NULL, and "eventId = NULL" is never true in SQL, so a null argument returns null
     * even when stored rows have a NULL eventId.
     */
    @Override
    public LocalPushData getByEventId(String eventId) {
        final String _sql = "SELECT * FROM push WHERE eventId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (eventId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, eventId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
            final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pushTime");
            final int _cursorIndexOfRandomDelayInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "randomDelayInterval");
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
            final int _cursorIndexOfRepeatCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatCount");
            final int _cursorIndexOfRepeatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "repeatTime");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfContents = CursorUtil.getColumnIndexOrThrow(_cursor, "contents");
            final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
            final int _cursorIndexOfDisturbType = CursorUtil.getColumnIndexOrThrow(_cursor, "disturbType");
            final LocalPushData _result;
            // Only the first row is mapped. If several pushes share an event id, the others are
            // not read.
            if (_cursor.moveToFirst()) {
                _result = new LocalPushData();
                _result.b = _cursor.getInt(_cursorIndexOfId);
                _result.c = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.d = _cursor.getLong(_cursorIndexOfPushTime);
                _result.f = _cursor.getLong(_cursorIndexOfRandomDelayInterval);
                if (_cursor.isNull(_cursorIndexOfEventId)) {
                    _result.g = null;
                } else {
                    _result.g = _cursor.getString(_cursorIndexOfEventId);
                }
                _result.h = _cursor.getInt(_cursorIndexOfRepeatCount);
                _result.i = _cursor.getLong(_cursorIndexOfRepeatTime);
                _result.j = _cursor.getInt(_cursorIndexOfStatus);
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfContents)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfContents);
                }
                _result.k = StringListUtils.splitCommaList(_tmp);
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfExtension)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfExtension);
                }
                _result.l = t_2.parseJsonToMap(_tmp_1);
                _result.m = _cursor.getInt(_cursorIndexOfDisturbType);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads one notification content row by its text contentId, or returns null when none matches.
     * A null id is bound as NULL and so matches no row. Each of the 18 columns fills one field:
     * the five integer columns are read directly and the thirteen text columns are null-checked.
     */
    @Override
    public NotificationContentEntity getContentById(String id) {
        final String _sql = "SELECT * FROM push_content WHERE contentId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // As with the push table, any name missing from push_content makes this throw before
            // the row is read. Schema changes must therefore be mirrored in this list.
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfLargeIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "largeIconRes");
            final int _cursorIndexOfLargeIconResName = CursorUtil.getColumnIndexOrThrow(_cursor, "largeIconResName");
            final int _cursorIndexOfLargeIconFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "largeIconFilePath");
            final int _cursorIndexOfContentImageRes = CursorUtil.getColumnIndexOrThrow(_cursor, "contentImageRes");
            final int _cursorIndexOfContentImageResName = CursorUtil.getColumnIndexOrThrow(_cursor, "contentImageResName");
            final int _cursorIndexOfContentImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "contentImageFilePath");
            final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
            final int _cursorIndexOfVibration = CursorUtil.getColumnIndexOrThrow(_cursor, "vibration");
            final int _cursorIndexOfNormalFloat = CursorUtil.getColumnIndexOrThrow(_cursor, "normalFloat");
            final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
            final int _cursorIndexOfBtnBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "btnBgColor");
            final int _cursorIndexOfBtnContent = CursorUtil.getColumnIndexOrThrow(_cursor, "btnContent");
            final int _cursorIndexOfBgImageRes = CursorUtil.getColumnIndexOrThrow(_cursor, "bgImageRes");
            final int _cursorIndexOfBgImageResName = CursorUtil.getColumnIndexOrThrow(_cursor, "bgImageResName");
            final int _cursorIndexOfBgImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "bgImageFilePath");
            final NotificationContentEntity _result;
            // Only the first matching row is used. When no row matches, the result is null rather
            // than an empty entity.
            if (_cursor.moveToFirst()) {
                _result = new NotificationContentEntity();
                if (_cursor.isNull(_cursorIndexOfContentId)) {
                    _result.b = null;
                } else {
                    _result.b = _cursor.getString(_cursorIndexOfContentId);
                }
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _result.c = null;
                } else {
                    _result.c = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfContent)) {
                    _result.d = null;
                } else {
                    _result.d = _cursor.getString(_cursorIndexOfContent);
                }
                // Integer columns such as largeIconRes are read without an isNull check, unlike
                // the text columns around them.
                _result.f = _cursor.getInt(_cursorIndexOfLargeIconRes);
                if (_cursor.isNull(_cursorIndexOfLargeIconResName)) {
                    _result.g = null;
                } else {
                    _result.g = _cursor.getString(_cursorIndexOfLargeIconResName);
                }
                if (_cursor.isNull(_cursorIndexOfLargeIconFilePath)) {
                    _result.h = null;
                } else {
                    _result.h = _cursor.getString(_cursorIndexOfLargeIconFilePath);
                }
                _result.i = _cursor.getInt(_cursorIndexOfContentImageRes);
                if (_cursor.isNull(_cursorIndexOfContentImageResName)) {
                    _result.j = null;
                } else {
                    _result.j = _cursor.getString(_cursorIndexOfContentImageResName);
                }
                if (_cursor.isNull(_cursorIndexOfContentImageFilePath)) {
                    _result.k = null;
                } else {
                    _result.k = _cursor.getString(_cursorIndexOfContentImageFilePath);
                }
                if (_cursor.isNull(_cursorIndexOfSound)) {
                    _result.l = null;
                } else {
                    _result.l = _cursor.getString(_cursorIndexOfSound);
                }
                // vibration and normalFloat are read as plain ints, in the same way as the other
                // integer columns.
                _result.m = _cursor.getInt(_cursorIndexOfVibration);
                _result.n = _cursor.getInt(_cursorIndexOfNormalFloat);
                if (_cursor.isNull(_cursorIndexOfBgColor)) {
                    _result.o = null;
                } else {
                    _result.o = _cursor.getString(_cursorIndexOfBgColor);
                }
                if (_cursor.isNull(_cursorIndexOfBtnBgColor)) {
                    _result.p = null;
                } else {
                    _result.p = _cursor.getString(_cursorIndexOfBtnBgColor);
                }
                if (_cursor.isNull(_cursorIndexOfBtnContent)) {
                    _result.q = null;
                } else {
                    _result.q = _cursor.getString(_cursorIndexOfBtnContent);
                }
                _result.r = _cursor.getInt(_cursorIndexOfBgImageRes);
                if (_cursor.isNull(_cursorIndexOfBgImageResName)) {
                    _result.s = null;
                } else {
                    _result.s = _cursor.getString(_cursorIndexOfBgImageResName);
                }
                if (_cursor.isNull(_cursorIndexOfBgImageFilePath)) {
                    _result.t = null;
                } else {
                    _result.t = _cursor.getString(_cursorIndexOfBgImageFilePath);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if reading a column throws.
            _cursor.close();
            _statement.release();
        }
    }
}
