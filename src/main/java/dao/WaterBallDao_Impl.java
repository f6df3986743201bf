package dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.minovex.vitacolor.garden.entity.WaterBallLocalEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Blocking Room access to water_ball_list (GardenDatabase), in the shape Room generates: one row per ball, keyed by
 * id; a saved ball replaces the row with its id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WaterBallDao_Impl implements WaterBallDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<WaterBallLocalEntity> __insertionAdapterOfWaterBallLocalEntity;

    public WaterBallDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWaterBallLocalEntity = new EntityInsertionAdapter<WaterBallLocalEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `water_ball_list` (`id`,`status`,`type`,`water`,`addTime`,`claimTime`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, WaterBallLocalEntity entity) {
                statement.bindString(1, entity.getId());
                statement.bindLong(2, entity.getStatus());
                statement.bindLong(3, entity.getType());
                statement.bindLong(4, entity.getWater());
                statement.bindLong(5, entity.getAddTime());
                statement.bindLong(6, entity.getClaimTime());
            }
        };
    }

    @Override
    public void save(final WaterBallLocalEntity ball) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfWaterBallLocalEntity.insert(ball);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<WaterBallLocalEntity> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM water_ball_list", 0);
        return query(_statement);
    }

    @Override
    public WaterBallLocalEntity findById(final String id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM water_ball_list WHERE id = ?", 1);
        _statement.bindString(1, id);
        final List<WaterBallLocalEntity> _result = query(_statement);
        return _result.isEmpty() ? null : _result.get(0);
    }

    private List<WaterBallLocalEntity> query(final RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfWater = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "water");
            final int _cursorIndexOfAddTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "addTime");
            final int _cursorIndexOfClaimTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "claimTime");
            final List<WaterBallLocalEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new WaterBallLocalEntity(
                        _cursor.getString(_cursorIndexOfId),
                        _cursor.getInt(_cursorIndexOfStatus),
                        _cursor.getInt(_cursorIndexOfType),
                        _cursor.getInt(_cursorIndexOfWater),
                        _cursor.getLong(_cursorIndexOfAddTime),
                        _cursor.getLong(_cursorIndexOfClaimTime)));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
