package app.push.data;

import android.text.TextUtils;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import org.json.JSONObject;

/**
 * Writes a push row. An id of 0 is bound as NULL so SQLite gives the row a new id; any other id
 * replaces the row under that id.
 */
public final class PushInsertionAdapter extends EntityInsertionAdapter<LocalPushData> {
    public PushInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `push` (`id`,`createTime`,`pushTime`,`randomDelayInterval`,`eventId`,`repeatCount`,`repeatTime`,`status`,`contents`,`extension`,`disturbType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, LocalPushData value) {
        stmt.bindLong(1, value.b);
        stmt.bindLong(2, value.c);
        stmt.bindLong(3, value.d);
        stmt.bindLong(4, value.f);
        if (value.g == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.g);
        }
        stmt.bindLong(6, value.h);
        stmt.bindLong(7, value.i);
        stmt.bindLong(8, value.j);
        // The content ids are stored comma-separated, as StringListUtils.splitCommaList reads them.
        if (value.k == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, TextUtils.join(",", value.k));
        }
        // The extras are stored as a JSON object, as t_2.parseJsonToMap reads them.
        if (value.l == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, new JSONObject(value.l).toString());
        }
        stmt.bindLong(11, value.m);
    }
}
