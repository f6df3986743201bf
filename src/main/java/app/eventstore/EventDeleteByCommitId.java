/*
 * Supplies the reusable delete that EventDaoImpl.deleteEventByCommitId binds with one commitId;
 * only rows with exactly that commitId are removed.
 */
package app.eventstore;

import androidx.room.SharedSQLiteStatement;

import com.drarania.learningsanalyze.repository.database.Database;

public final class EventDeleteByCommitId extends SharedSQLiteStatement {
   public EventDeleteByCommitId(Database database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM events WHERE commitId == (?)";
   }
}
