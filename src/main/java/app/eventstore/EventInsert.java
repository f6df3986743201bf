/*
 * Binds an Event into the pooled insert that EventDaoImpl.insertEvent runs through
 * insertAndReturnId. The item arrives as Object and is cast, so any other type fails with
 * ClassCastException. Parameters are bound by position, in the column order of the query.
 */
package app.eventstore;

import androidx.room.EntityInsertionAdapter;

import com.drarania.learningsanalyze.repository.database.Database;

import entity.Event;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class EventInsert extends EntityInsertionAdapter {
   public EventInsert(Database database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // OR REPLACE makes a row that breaks a table constraint replace the existing row instead of
      // failing.
      return "INSERT OR REPLACE INTO `events` (`commitId`,`eventId`,`data`,`timestamp`) VALUES (?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object item) {
      Event event = (Event) item;
      statement.bindLong(1, event.commitId);
      String eventId = event.eventId;
      // Both nullable text fields are bound as SQL NULL when null; bindString only sees non-null
      // values.
      if (eventId == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, eventId);
      }

      String data = event.data;
      if (data == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, data);
      }

      statement.bindLong(4, event.timestamp);
   }
}
