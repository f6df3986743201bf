package app.push.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Deletes the push rows of one eventId; the id is bound at index 1.
 */
public final class DeleteByEventIdStatement extends SharedSQLiteStatement {
    public DeleteByEventIdStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM push WHERE eventId = ?";
    }
}
