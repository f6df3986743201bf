/*
 * Reads and writes rows of the img_detail_list table through Room. Writes go through an insertion
 * adapter, an update adapter and a shared delete statement, each run in a transaction that commits
 * only if the write returns normally. Reads run fixed SQL on pooled RoomSQLiteQuery objects,
 * rebuild each row as an ImgDetailEntity, and hand the coloredNumbers, completeNum and img_entity
 * text to JsonParser. The progress column decides which rows a read sees: strictly between 0 and
 * 1, from 0 up to 1, above 0, or 1 and more.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.minovex.vitacolor.color.entity.ImgDetailEntity;
import com.minovex.vitacolor.common.db.AppDatabase;
import com.minovex.vitacolor.home.library.entity.ImgEntity;
import data.json.JsonParser;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ImgDetailDaoImpl implements ImgDetailDao {
    // Shared by every method here, and each write helper below is built on this same database, so
    // all reads and writes go through its transactions.
    public final RoomDatabase __db;

    // Used by insertDetail to write a whole entity as one row.
    public final ImgDetailInsertAdapter __insertionAdapter;

    // Holds an ImgDetailUpdateAdapter. updateDetail hands entities to its handle method, so this
    // field performs updates.
    public final ImgDetailUpdateAdapter __deletionAdapter;

    // Reusable delete statement. deleteById acquires it before binding and releases it afterwards
    // so that later calls can reuse it.
    public final DeleteImgDetailQuery __preparedStmtOfDeleteById;

    // Builds all three write helpers up front from the given database. The read methods don't use
    // them; they acquire their own query objects on each call.
    public ImgDetailDaoImpl(AppDatabase __db) {
        this.__db = __db;
        __insertionAdapter = new ImgDetailInsertAdapter(__db);
        __deletionAdapter = new ImgDetailUpdateAdapter(__db);
        __preparedStmtOfDeleteById = new DeleteImgDetailQuery(__db);
    }

    // The insert runs inside a transaction. setTransactionSuccessful is reached only if insert
    // returns, so endTransaction in finally commits in that case and rolls back if insert threw,
    // leaving no partial change. assertNotSuspendingTransaction first throws if the call comes
    // from a context tied to a suspending Room transaction.
    @Override
    public final void insertDetail(final ImgDetailEntity imgDetailEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapter.insert(imgDetailEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Uses the same transaction pattern as insertDetail. The row count returned by handle is
    // discarded, so updating an entity that has no matching row still completes without error.
    @Override
    public final void updateDetail(final ImgDetailEntity imgDetailEntity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapter.handle(imgDetailEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // The shared statement is acquired and bound before the transaction begins, and a null id is
    // bound as SQL NULL rather than rejected. The finally block ends the transaction before
    // releasing the statement, so the statement goes back for reuse whether the delete succeeds or
    // throws.
    @Override
    public final void deleteById(final String id) {
        __db.assertNotSuspendingTransaction();
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    // Picks the single most recently updated row whose progress lies strictly between 0 and 1. A
    // row at 0.5 qualifies and rows at exactly 0.0 or 1.0 don't; among qualifying rows, the
    // largest u_time wins.
    @Override
    public final ImgDetailEntity getLatestDetail() {
        final String _sql = "SELECT * FROM img_detail_list WHERE progress < 1.0 and progress > 0.0 ORDER BY u_time DESC limit 1";
        // The SQL has no parameters, so the pooled query is acquired with zero bind slots. It must
        // be released in finally so the pool can hand it out again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws if a column is absent, so renaming a table column means
            // changing these strings.
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
            final int _cursorIndexOfUTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "u_time");
            final int _cursorIndexOfColoredNumbers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coloredNumbers");
            final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfCompleteNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "completeNum");
            final int _cursorIndexOfImgEntity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "img_entity");
            final ImgDetailEntity _result;
            // moveToFirst returns false on an empty result, and that is the only path that makes
            // the method return null.
            if(_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final long _tmpCTime;
                // c_time and u_time are read as primitive longs and progress as a primitive float,
                // so these columns get no null check.
                _tmpCTime = _cursor.getLong(_cursorIndexOfCTime);
                final long _tmpUTime;
                _tmpUTime = _cursor.getLong(_cursorIndexOfUTime);
                final List<Integer> _tmpColoredNumbers;
                final String _tmp;
                // The three text columns may be NULL, and null is passed to JsonParser unchanged
                // rather than replaced here. Any defaulting for a missing value happens in the
                // parser.
                if (_cursor.isNull(_cursorIndexOfColoredNumbers)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfColoredNumbers);
                }
                _tmpColoredNumbers = JsonParser.parseIntList(_tmp);
                final float _tmpProgress;
                _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
                final List<Integer> _tmpCompleteNum;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCompleteNum)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfCompleteNum);
                }
                _tmpCompleteNum = JsonParser.parseIntList(_tmp_1);
                final ImgEntity _tmpImgEntity;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfImgEntity)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfImgEntity);
                }
                _tmpImgEntity = JsonParser.parseImgEntity(_tmp_2);
                // Constructor arguments follow the order id, c_time, u_time, coloredNumbers,
                // progress, completeNum, img_entity. Changing that order means changing the same
                // call in every read method that builds an entity.
                _result = new ImgDetailEntity(_tmpId,_tmpCTime,_tmpUTime,_tmpColoredNumbers,_tmpProgress,_tmpCompleteNum,_tmpImgEntity);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the row whose id equals the argument, or null if there is none. In SQLite, == is the
    // equality operator. A null id binds NULL, which equals nothing, so null input yields null. If
    // several rows shared an id, only the first row the cursor returns would be mapped.
    @Override
    public final ImgDetailEntity getDetailById(final String id) {
        final String _sql = "SELECT * FROM img_detail_list WHERE ? == id";
        final int _argCount = 1 + 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
            final int _cursorIndexOfUTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "u_time");
            final int _cursorIndexOfColoredNumbers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coloredNumbers");
            final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfCompleteNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "completeNum");
            final int _cursorIndexOfImgEntity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "img_entity");
            final ImgDetailEntity _result;
            if(_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final long _tmpCTime;
                _tmpCTime = _cursor.getLong(_cursorIndexOfCTime);
                final long _tmpUTime;
                _tmpUTime = _cursor.getLong(_cursorIndexOfUTime);
                final List<Integer> _tmpColoredNumbers;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfColoredNumbers)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfColoredNumbers);
                }
                _tmpColoredNumbers = JsonParser.parseIntList(_tmp);
                final float _tmpProgress;
                _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
                final List<Integer> _tmpCompleteNum;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCompleteNum)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfCompleteNum);
                }
                _tmpCompleteNum = JsonParser.parseIntList(_tmp_1);
                final ImgEntity _tmpImgEntity;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfImgEntity)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfImgEntity);
                }
                _tmpImgEntity = JsonParser.parseImgEntity(_tmp_2);
                _result = new ImgDetailEntity(_tmpId,_tmpCTime,_tmpUTime,_tmpColoredNumbers,_tmpProgress,_tmpCompleteNum,_tmpImgEntity);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns every row with progress above 0.0 as a new list, which is empty rather than null
    // when nothing matches. The SQL has no ORDER BY, so row order is unspecified. The list is
    // presized to the cursor's row count.
    @Override
    public final ArrayList<ImgDetailEntity> getAllDetails() {
        final String _sql = "SELECT * FROM img_detail_list WHERE progress > 0.0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
            final int _cursorIndexOfUTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "u_time");
            final int _cursorIndexOfColoredNumbers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coloredNumbers");
            final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfCompleteNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "completeNum");
            final int _cursorIndexOfImgEntity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "img_entity");
            final ArrayList<ImgDetailEntity> _result = new ArrayList<ImgDetailEntity>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one,
            // and the loop ends after the last row.
            while(_cursor.moveToNext()) {
                final ImgDetailEntity _item;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final long _tmpCTime;
                _tmpCTime = _cursor.getLong(_cursorIndexOfCTime);
                final long _tmpUTime;
                _tmpUTime = _cursor.getLong(_cursorIndexOfUTime);
                final List<Integer> _tmpColoredNumbers;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfColoredNumbers)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfColoredNumbers);
                }
                _tmpColoredNumbers = JsonParser.parseIntList(_tmp);
                final float _tmpProgress;
                _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
                final List<Integer> _tmpCompleteNum;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfCompleteNum)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfCompleteNum);
                }
                _tmpCompleteNum = JsonParser.parseIntList(_tmp_1);
                final ImgEntity _tmpImgEntity;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfImgEntity)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfImgEntity);
                }
                _tmpImgEntity = JsonParser.parseImgEntity(_tmp_2);
                _item = new ImgDetailEntity(_tmpId,_tmpCTime,_tmpUTime,_tmpColoredNumbers,_tmpProgress,_tmpCompleteNum,_tmpImgEntity);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns rows with progress of 1.0 or more, newest u_time first. The read runs inside a
    // transaction that is marked successful only after every row is mapped. The inner finally
    // closes the cursor and releases the query before the outer finally ends the transaction.
    @Override
    public final ArrayList<ImgDetailEntity> getNullableDetails() {
        final String _sql = "SELECT * FROM img_detail_list WHERE progress >= 1.0 ORDER BY u_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfCTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
                final int _cursorIndexOfUTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "u_time");
                final int _cursorIndexOfColoredNumbers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coloredNumbers");
                final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                final int _cursorIndexOfCompleteNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "completeNum");
                final int _cursorIndexOfImgEntity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "img_entity");
                final ArrayList<ImgDetailEntity> _result = new ArrayList<ImgDetailEntity>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final ImgDetailEntity _item;
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final long _tmpCTime;
                    _tmpCTime = _cursor.getLong(_cursorIndexOfCTime);
                    final long _tmpUTime;
                    _tmpUTime = _cursor.getLong(_cursorIndexOfUTime);
                    final List<Integer> _tmpColoredNumbers;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfColoredNumbers)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfColoredNumbers);
                    }
                    _tmpColoredNumbers = JsonParser.parseIntList(_tmp);
                    final float _tmpProgress;
                    _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
                    final List<Integer> _tmpCompleteNum;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfCompleteNum)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfCompleteNum);
                    }
                    _tmpCompleteNum = JsonParser.parseIntList(_tmp_1);
                    final ImgEntity _tmpImgEntity;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfImgEntity)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfImgEntity);
                    }
                    _tmpImgEntity = JsonParser.parseImgEntity(_tmp_2);
                    _item = new ImgDetailEntity(_tmpId,_tmpCTime,_tmpUTime,_tmpColoredNumbers,_tmpProgress,_tmpCompleteNum,_tmpImgEntity);
                    _result.add(_item);
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    // Returns rows with progress from 0.0 up to but not including 1.0, newest first. Because the
    // lower bound is inclusive, a row at exactly 0.0 appears here but not in getLatestDetail or
    // getAllDetails. A row at 1.0 is left to getNullableDetails.
    @Override
    public final ArrayList<ImgDetailEntity> getRecentDetails() {
        final String _sql = "SELECT * FROM img_detail_list WHERE progress < 1.0 and progress >= 0.0 ORDER BY u_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfCTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "c_time");
                final int _cursorIndexOfUTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "u_time");
                final int _cursorIndexOfColoredNumbers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coloredNumbers");
                final int _cursorIndexOfProgress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
                final int _cursorIndexOfCompleteNum = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "completeNum");
                final int _cursorIndexOfImgEntity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "img_entity");
                final ArrayList<ImgDetailEntity> _result = new ArrayList<ImgDetailEntity>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final ImgDetailEntity _item;
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final long _tmpCTime;
                    _tmpCTime = _cursor.getLong(_cursorIndexOfCTime);
                    final long _tmpUTime;
                    _tmpUTime = _cursor.getLong(_cursorIndexOfUTime);
                    final List<Integer> _tmpColoredNumbers;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfColoredNumbers)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfColoredNumbers);
                    }
                    _tmpColoredNumbers = JsonParser.parseIntList(_tmp);
                    final float _tmpProgress;
                    _tmpProgress = _cursor.getFloat(_cursorIndexOfProgress);
                    final List<Integer> _tmpCompleteNum;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfCompleteNum)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfCompleteNum);
                    }
                    _tmpCompleteNum = JsonParser.parseIntList(_tmp_1);
                    final ImgEntity _tmpImgEntity;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfImgEntity)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfImgEntity);
                    }
                    _tmpImgEntity = JsonParser.parseImgEntity(_tmp_2);
                    _item = new ImgDetailEntity(_tmpId,_tmpCTime,_tmpUTime,_tmpColoredNumbers,_tmpProgress,_tmpCompleteNum,_tmpImgEntity);
                    _result.add(_item);
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    // Counts rows with progress of 1.0 or more, the same set getNullableDetails returns. COUNT(0)
    // counts every matching row because the constant 0 is never NULL.
    @Override
    public final int getDetailCount() {
        final String _sql = "SELECT COUNT(0) FROM img_detail_list WHERE progress >= 1.0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
            try {
                final int _result;
                // An aggregate query without GROUP BY yields exactly one row, so the 0 fallback
                // applies only if the cursor comes back empty.
                if(_cursor.moveToFirst()) {
                    _result = _cursor.getInt(0);
                } else {
                    _result = 0;
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    // Counts rows with progress below 1.0, including rows at 0.0. Together with getDetailCount it
    // covers every row except those with NULL progress, which satisfy neither comparison. For
    // example, progress values 0.0, 0.4, 1.0 and NULL give 2 here and 1 from getDetailCount.
    @Override
    public final int getFinishedCount() {
        final String _sql = "SELECT COUNT(0) FROM img_detail_list WHERE progress < 1.0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
            try {
                final int _result;
                if(_cursor.moveToFirst()) {
                    _result = _cursor.getInt(0);
                } else {
                    _result = 0;
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }
}
