/*
 * Supplies the reusable delete that EventDaoImpl.deleteEventsBeforeTimestamp binds with one
 * timestamp; rows stamped exactly that value are removed too.
 */
package app.eventstore;

import androidx.room.SharedSQLiteStatement;

import com.drarania.learningsanalyze.repository.database.Database;

public final class EventDeleteBeforeTimestamp extends SharedSQLiteStatement {
   public EventDeleteBeforeTimestamp(Database database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM events WHERE timestamp <= (?)";
   }
}
