/*
 * Reads and writes bonus records in the Room table bonus_list. Each read binds its parameters to a
 * pooled RoomSQLiteQuery and runs it through DBUtil.query. It then maps columns by name into
 * BonusData, decoding the imgEntity column from JSON with the shared Gson. The cursor and query
 * are freed in finally blocks. findBonus, getAllBonuses and saveBonus each run inside their own
 * transaction; countBonus does not.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.util2.JsonUtils;

import com.google.gson.Gson;
import com.minovex.vitacolor.common.bonus.entity.BonusData;
import com.minovex.vitacolor.common.db.AppDatabase;
import com.minovex.vitacolor.home.library.entity.ImgEntity;

import java.util.ArrayList;

public final class BonusDao_Impl implements BonusDao {
    public final RoomDatabase database;
    /**
     * Performs the row insert for saveBonus; it is built on the same database so it shares the
     * transaction opened there.
     */
    public final BonusListInsertAdapter insertAdapter;

    public BonusDao_Impl(AppDatabase __db) {
        RoomDatabase database = __db;
        this.database = database;
        this.insertAdapter = new BonusListInsertAdapter(__db);
    }

    @Override
    public final void saveBonus(BonusData bonusData) {
        RoomDatabase database = this.database;
        // Room check that throws if this blocking call runs inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            this.insertAdapter.insert(bonusData);
            // Marks the transaction to commit; if insert throws, this is skipped and
            // endTransaction rolls the write back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final BonusData findBonus(String bonusId) {
        // Slot 1 takes the id. Slot 2 takes the type, which is fixed below, so only "bonuspic"
        // rows can match.
        String sql = "SELECT * FROM bonus_list WHERE ? == bonusId and ? == bonusType";
        RoomSQLiteQuery bonusData = RoomSQLiteQuery.acquire(sql, 2);
        // SQL NULL never equals a column value, so a null id finds no row and the method returns
        // null.
        if (bonusId == null) {
            bonusData.bindNull(1);
        } else {
            bonusData.bindString(1, bonusId);
        }
        bonusData.bindString(2, "bonuspic");
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Runs the query on the open transaction, without copying the cursor into memory and
            // with no cancellation signal.
            Cursor _cursor = androidx.room.util.DBUtil.query(database, bonusData, false, null);
            try {
                // Looking columns up by name throws at once if one is missing from the table,
                // rather than reading the wrong field.
                int _cursorIndexOfBonusId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bonusId");
                int _cursorIndexOfBonusType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bonusType");
                int _cursorIndexOfTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                int _cursorIndexOfImgEntity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "imgEntity");
                BonusData bonusData2 = null;
                // Only the first matching row is mapped. With no rows, bonusData2 stays null and
                // null is returned.
                if (_cursor.moveToFirst()) {
                    String _tmpBonusId = _cursor.isNull(_cursorIndexOfBonusId) ? null : _cursor.getString(_cursorIndexOfBonusId);
                    String _tmpBonusType = _cursor.isNull(_cursorIndexOfBonusType) ? null : _cursor.getString(_cursorIndexOfBonusType);
                    long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                    String _tmp = _cursor.isNull(_cursorIndexOfImgEntity) ? null : _cursor.getString(_cursorIndexOfImgEntity);
                    ImgEntity imgEntity = null;
                    if (_tmp != null) {
                        // Bad JSON is printed and yields a record with a null imgEntity, so one
                        // corrupt column does not fail the whole lookup.
                        try {
                            imgEntity = ((Gson) JsonUtils.gson.getValue()).fromJson(_tmp, ImgEntity.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            imgEntity = null;
                        }
                    }
                    ImgEntity _tmpImgEntity = imgEntity;
                    bonusData2 = new BonusData(_tmpBonusId, _tmpBonusType, _tmpTime, _tmpImgEntity);
                }
                // Only reached when mapping succeeded. Otherwise endTransaction ends the read-only
                // transaction without commit.
                database.setTransactionSuccessful();
                return bonusData2;
            } finally {
                // Runs even if mapping throws. It closes the cursor and returns the statement to
                // Room's shared pool for reuse.
                _cursor.close();
                bonusData.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final ArrayList<BonusData> getAllBonuses() {
        // Newest first by time, limited to "bonuspic" records.
        String sql = "SELECT * FROM bonus_list WHERE ? == bonusType ORDER BY time DESC";
        RoomSQLiteQuery bonusData = RoomSQLiteQuery.acquire(sql, 1);
        bonusData.bindString(1, "bonuspic");
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            Cursor _cursor = androidx.room.util.DBUtil.query(database, bonusData, false, null);
            try {
                int _cursorIndexOfBonusId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bonusId");
                int _cursorIndexOfBonusType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "bonusType");
                int _cursorIndexOfTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                int _cursorIndexOfImgEntity = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "imgEntity");
                // Sized to the row count up front. With no rows, an empty list is returned, not
                // null.
                ArrayList result = new ArrayList(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    String that = _cursor.isNull(_cursorIndexOfBonusId) ? null : _cursor.getString(_cursorIndexOfBonusId);
                    String _tmpBonusType = _cursor.isNull(_cursorIndexOfBonusType) ? null : _cursor.getString(_cursorIndexOfBonusType);
                    long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
                    ImgEntity imgEntity = null;
                    String _tmp = _cursor.isNull(_cursorIndexOfImgEntity) ? null : _cursor.getString(_cursorIndexOfImgEntity);
                    if (_tmp != null) {
                        try {
                            imgEntity = ((Gson) JsonUtils.gson.getValue()).fromJson(_tmp, ImgEntity.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            imgEntity = null;
                        }
                    }
                    // Every row is added, including those whose imgEntity JSON could not be read.
                    result.add(new BonusData(that, _tmpBonusType, _tmpTime, imgEntity));
                }
                database.setTransactionSuccessful();
                return result;
            } finally {
                _cursor.close();
                bonusData.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final int countBonus(String bonusId, String bonusType) {
        // LIMIT 1 caps the result rows, not the rows counted. With two matching rows, COUNT(0)
        // gives one row holding 2, so the result is 2.
        String sql = "SELECT COUNT(0) FROM bonus_list WHERE ? == bonusId and ? == bonusType limit 1";
        RoomSQLiteQuery bonusData = RoomSQLiteQuery.acquire(sql, 2);
        if (bonusId == null) {
            bonusData.bindNull(1);
        } else {
            bonusData.bindString(1, bonusId);
        }
        bonusData.bindString(2, bonusType);
        // A single-statement count, so unlike the other reads no transaction is opened.
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = androidx.room.util.DBUtil.query(this.database, bonusData, false, null);
        try {
            // COUNT always yields one row, so the 0 fallback only covers a cursor with no row.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            bonusData.release();
        }
    }
}
