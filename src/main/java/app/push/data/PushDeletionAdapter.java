package app.push.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes a push row by its id.
 */
public final class PushDeletionAdapter extends EntityDeletionOrUpdateAdapter<LocalPushData> {
    public PushDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `push` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, LocalPushData value) {
        stmt.bindLong(1, value.b);
    }
}
