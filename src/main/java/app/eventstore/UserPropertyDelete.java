/*
 * Supplies the reusable delete that EventDaoImpl.deleteUserPropertyRange binds with a start and an
 * end commitId.
 */
package app.eventstore;

import androidx.room.SharedSQLiteStatement;

import com.drarania.learningsanalyze.repository.database.Database;

public final class UserPropertyDelete extends SharedSQLiteStatement {
   public UserPropertyDelete(Database database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // Both bounds are inclusive; a start above the end matches no rows.
      return "DELETE FROM user_property  WHERE commitId >= (?) and commitId <= (?)";
   }
}
