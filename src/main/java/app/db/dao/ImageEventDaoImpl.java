package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.minovex.vitacolor.common.analyze.ImageEventEntity;
import com.minovex.vitacolor.common.db.AppDatabase;

/**
 * The img_event table's DAO that AppDatabase_Impl hands out: one row of first-time events per picture, keyed by imgId.
 */
public final class ImageEventDaoImpl implements ImageEventDao {
    private final RoomDatabase database;
    private final ImageEventInsertionAdapter insertAdapter;
    private final ImageEventUpdateAdapter updateAdapter;

    public ImageEventDaoImpl(AppDatabase __db) {
        this.database = __db;
        this.insertAdapter = new ImageEventInsertionAdapter(__db);
        this.updateAdapter = new ImageEventUpdateAdapter(__db);
    }

    @Override
    public ImageEventEntity findById(String id) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM img_event WHERE imgId = ?", 1);
        statement.bindString(1, id);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new ImageEventEntity(cursor.getString(cursor.getColumnIndexOrThrow("imgId")),
                    intOrNull(cursor, "cost_time"), intOrNull(cursor, "cost_hint"),
                    boolOrNull(cursor, "first_clk_color"), boolOrNull(cursor, "first_enter_color"),
                    boolOrNull(cursor, "first_enter_complete"), boolOrNull(cursor, "first_enter_preview"),
                    cursor.getString(cursor.getColumnIndexOrThrow("picType")),
                    boolOrNull(cursor, "first_download"), boolOrNull(cursor, "first_download_video"),
                    boolOrNull(cursor, "first_share"), boolOrNull(cursor, "first_share_video"),
                    boolOrNull(cursor, "first_pic_start"), boolOrNull(cursor, "first_pic_end"),
                    boolOrNull(cursor, "first_loading"));
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public Integer queryCostTime(String imgId) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT cost_time FROM img_event WHERE imgId = ?", 1);
        statement.bindString(1, imgId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : null;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void insert(ImageEventEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(ImageEventEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private static Integer intOrNull(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    private static Boolean boolOrNull(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        return cursor.isNull(index) ? null : cursor.getInt(index) != 0;
    }
}
