package app.push.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Deletes every push row.
 */
public final class DeleteAllPushesStatement extends SharedSQLiteStatement {
    public DeleteAllPushesStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM push";
    }
}
