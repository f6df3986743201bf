/*
 * Binds a UserProperty into the pooled insert that EventDaoImpl.insertUserProperty runs through
 * insertAndReturnId. The Object item is cast, so any other type fails with ClassCastException.
 */
package app.eventstore;

import androidx.room.EntityInsertionAdapter;

import com.drarania.learningsanalyze.repository.database.Database;

import entity.UserProperty;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserPropertyInsert extends EntityInsertionAdapter {
   public UserPropertyInsert(Database database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // OR REPLACE makes a constraint conflict replace the existing row instead of failing the
      // insert.
      return "INSERT OR REPLACE INTO `user_property` (`commitId`,`key`,`timeStamp`) VALUES (?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object item) {
      UserProperty property = (UserProperty) item;
      statement.bindLong(1, property.commitId);
      String key = property.key;
      // A null key is bound as SQL NULL; bindString is only reached with a non-null value.
      if (key == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, key);
      }

      statement.bindLong(3, property.timeStamp);
   }
}
