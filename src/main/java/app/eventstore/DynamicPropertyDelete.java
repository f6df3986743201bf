/*
 * Supplies the reusable delete that EventDaoImpl.deleteDynamicPropertyRange binds with a start and
 * an end commitId.
 */
package app.eventstore;

import androidx.room.SharedSQLiteStatement;

import com.drarania.learningsanalyze.repository.database.Database;

public final class DynamicPropertyDelete extends SharedSQLiteStatement {
   public DynamicPropertyDelete(Database database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // Both bounds are inclusive: a start of 3 and an end of 7 removes commitIds 3 through 7, and
      // a start above the end removes nothing.
      return "DELETE FROM dynamic_property  WHERE commitId >= (?) and commitId <= (?)";
   }
}
