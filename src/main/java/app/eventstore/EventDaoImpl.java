/*
 * Implements the event store's data access on a Room database. Writes go through insertion
 * adapters and shared delete statements built once in the constructor. Reads acquire a pooled
 * RoomSQLiteQuery on each call. Every write runs in its own transaction that is marked successful
 * only after the statement completes, so a throw makes endTransaction roll it back. The three
 * property getters also read inside a transaction; the events lookup and the scalar COUNT/MIN/MAX
 * queries read without one. Pooled statements and queries are released in finally blocks, so they
 * return for reuse even when a call fails.
 */
package app.eventstore;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.drarania.learningsanalyze.repository.database.Database;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;

import entity.DynamicProperty;
import entity.Event;
import entity.EventProperty;
import entity.UserProperty;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class EventDaoImpl extends EventDao {

    /**
     * Each adapter and statement is created once here against the same database and reused by
     * every call on this instance.
     */
    public EventDaoImpl(Database database) {
        
        this.__db = database;
        this.__insertionAdapterOfEvent = new EventInsert(database);
        this.__insertionAdapterOfUserProperty = new UserPropertyInsert(database);
        this.__insertionAdapterOfEventProperty = new EventPropertyInsert(database);
        this.__insertionAdapterOfDynamicProperty = new DynamicPropertyInsert(database);
        this.__preparedStmtOfDeleteEventPropertyRange = new EventPropertyDelete(database);

        this.__preparedStmtOfDeleteUserPropertyRange = new UserPropertyDelete(database);
        this.__preparedStmtOfDeleteDynamicPropertyRange = new DynamicPropertyDelete(database);
        this.__preparedStmtOfDeleteEventByCommitId = new EventDeleteByCommitId(database);
        this.__preparedStmtOfDeleteEventsBeforeTimestamp = new EventDeleteBeforeTimestamp(database);
    }

    public final RoomDatabase __db;
    public final EventInsert __insertionAdapterOfEvent;
    public final UserPropertyInsert __insertionAdapterOfUserProperty;
    public final EventPropertyInsert __insertionAdapterOfEventProperty;
    public final DynamicPropertyInsert __insertionAdapterOfDynamicProperty;

    /**
     * Each shared delete is acquired and bound per call and handed back with release in a finally
     * block.
     */
    public final EventPropertyDelete __preparedStmtOfDeleteEventPropertyRange;
    public final UserPropertyDelete __preparedStmtOfDeleteUserPropertyRange;
    public final DynamicPropertyDelete __preparedStmtOfDeleteDynamicPropertyRange;
    public final EventDeleteByCommitId __preparedStmtOfDeleteEventByCommitId;
    public final EventDeleteBeforeTimestamp __preparedStmtOfDeleteEventsBeforeTimestamp;


    /**
     * Returns the row id reported by insertAndReturnId. The row is kept only if
     * setTransactionSuccessful is reached before endTransaction; a throw from the adapter rolls it
     * back.
     */
    @Override
    public final long insertEvent(Event event) {


        RoomDatabase db = this.__db;
        // Room check that this blocking call is not made inside a suspending transaction; it
        // throws before any transaction is opened.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();

        long result;

        try {
            result = this.__insertionAdapterOfEvent.insertAndReturnId(event);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return result;
    }

    @Override
    public final long insertEventProperty(EventProperty eventProperty) {


        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();

        long result;

        try {
            result = this.__insertionAdapterOfEventProperty.insertAndReturnId(eventProperty);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return result;
    }

    @Override
    public  final long insertDynamicProperty(DynamicProperty dynamicProperty) {


        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();

        long result;

        try {
            result = this.__insertionAdapterOfDynamicProperty.insertAndReturnId(dynamicProperty);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return result;
    }

    @Override
    public  final long insertUserProperty(UserProperty userProperty) {


        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();

        long result;

        try {
            result = this.__insertionAdapterOfUserProperty.insertAndReturnId(userProperty);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return result;
    }

    @Override
    public  final void deleteEventPropertyRange(long start, long end) {



        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = this.__preparedStmtOfDeleteEventPropertyRange;
        // The statement is acquired and bound before the transaction starts. Its release follows
        // endTransaction in the finally block, so it goes back to the shared slot even if the
        // delete throws.
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindLong(1, start);
        statement.bindLong(2, end);
        db.beginTransaction();

        try {
            // The affected-row count is dropped. For example, start 5 and end 9 removes commitIds
            // 5 through 9 inclusive, while start 9 and end 5 removes nothing.
            statement.executeUpdateDelete();

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }

    }

    @Override
    public  final int deleteEventByCommitId(long commitId) {


        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = this.__preparedStmtOfDeleteEventByCommitId;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindLong(1, commitId);
        db.beginTransaction();

        int deleted;
        try {
            // The number of event rows that had exactly this commitId; 0 when none matched.
            deleted = statement.executeUpdateDelete();

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }

        return deleted;
    }

    @Override
    public  final int deleteEventsBeforeTimestamp(long timestamp) {


        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = this.__preparedStmtOfDeleteEventsBeforeTimestamp;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindLong(1, timestamp);
        db.beginTransaction();

        int deleted;
        try {
            // The bound value is inclusive. With 100, rows stamped exactly 100 are deleted,
            // although getMinCommitIdBeforeTimestamp(100) leaves them out.
            deleted = statement.executeUpdateDelete();

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }

        return deleted;
    }

    @Override
    public  final void deleteDynamicPropertyRange(long start,long end) {


        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = this.__preparedStmtOfDeleteDynamicPropertyRange;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindLong(1, start);
        statement.bindLong(2, end);
        db.beginTransaction();

        try {
            statement.executeUpdateDelete();

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }
    }

    @Override
    public  final void deleteUserPropertyRange(long start, long end) {


        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = this.__preparedStmtOfDeleteUserPropertyRange;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindLong(1, start);
        statement.bindLong(2, end);
        db.beginTransaction();

        try {
            statement.executeUpdateDelete();

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            sharedStatement.release(statement);
        }

    }

    @Override
    public  final EventProperty[] getEventProperties() {
        // A pooled query with no parameters; rows come back in ascending commitId order.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM event_property Order by commitId", 0);
        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        // The read runs inside a transaction that is marked successful only after every row has
        // been copied into the array.
        db.beginTransaction();

        EventProperty[] properties;
        try {
            // The cursor is used as returned, with no copy and no cancellation signal;
            // getColumnIndexOrThrow below fails if a named column is missing.
            Cursor cursor = DBUtil.query(db, query, false, null);

            try {
                int commitIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "commitId");
                int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                int timeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
                String key;
                // The array is sized from getCount and filled in cursor order, so index i holds
                // the i-th row; an empty table gives a zero-length array.
                properties = new EventProperty[cursor.getCount()];

                for(int index = 0; cursor.moveToNext(); ++index) {
                    long commitId = cursor.getLong(commitIdIndex);
                    if (cursor.isNull(keyIndex)) {
                        key = null;
                    } else {
                        key = cursor.getString(keyIndex);
                    }

                    long timeStamp = cursor.getLong(timeStampIndex);
                    // The constructor takes commitId, then timeStamp, then key, which differs from
                    // the order the columns were read above.
                    properties[index] = new EventProperty(commitId, timeStamp, key);
                }

                db.setTransactionSuccessful();
            } finally {
                // The cursor and query are freed in the inner finally before endTransaction. If
                // reading throws, setTransactionSuccessful was skipped.
                cursor.close();
                query.release();
            }
        } finally {
            db.endTransaction();
        }

        return properties;
    }

    @Override
    public final ArrayList<Event> getEventsByCommitId(long commitId) {
        // Unlike the property getters, no transaction is opened; the cursor is read directly and
        // closed in finally.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE commitId = (?)", 1);
        query.bindLong(1, commitId);
        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);

        try {
            int commitIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "commitId");
            int eventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
            int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            // An unmatched commitId yields an empty list, not null.
            ArrayList<Event> events = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
                Event event = new Event();
                event.commitId = cursor.getLong(commitIdIndex);
                String value;
                // eventId and data are nullable columns; a NULL becomes a null field.
                if (cursor.isNull(eventIdIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(eventIdIndex);
                }

                event.eventId = value;
                if (cursor.isNull(dataIndex)) {
                    value = null;
                } else {
                    value = cursor.getString(dataIndex);
                }

                event.data = value;
                event.timestamp = cursor.getLong(timestampIndex);
                events.add(event);
            }
            return events;
        } finally {
            cursor.close();
            query.release();
        }


    }

    @Override
    public final int countEventsByCommitId(long commitId) {
        // COUNT(*) always yields one row, so moveToFirst normally succeeds; the 0 branch only
        // guards a cursor that has no rows.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM events WHERE commitId == (?)", 1);
        query.bindLong(1, commitId);
        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);

        try {
            int count;
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            } else {
                count = 0;
            }

            return count;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final long getMinCommitIdBeforeTimestamp(long timestamp) {
        // Strict less-than: with 100, events stamped 100 are not considered. When nothing matches,
        // MIN still returns one row holding NULL, and that NULL is read through getLong rather
        // than through the 0 branch.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MIN(commitId) FROM events WHERE timestamp < (?)", 1);
        query.bindLong(1, timestamp);
        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);

        try {
            long result;
            if (cursor.moveToFirst()) {
                result = cursor.getLong(0);
            } else {
                result = 0L;
            }

            return result;
        } finally {
            cursor.close();
            query.release();
        }


    }

    @Override
    public final long getMaxEventPropertyCommitId() {
        // MAX over an empty table also returns one NULL row, which is read through getLong.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MAX(commitId) FROM event_property", 0);
        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);

        try {
            long result;
            if (cursor.moveToFirst()) {
                result = cursor.getLong(0);
            } else {
                result = 0L;
            }

            return result;
        } finally {
            cursor.close();
            query.release();
        }


    }

    @Override
    public final long getMaxEventCommitId() {
        // Same single-row MAX read as getMaxEventPropertyCommitId, over events.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MAX(commitId) FROM events", 0);
        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);

        try {
            long result;
            if (cursor.moveToFirst()) {
                result = cursor.getLong(0);
            } else {
                result = 0L;
            }

            return result;
        } finally {
            cursor.close();
            query.release();
        }


    }

    @Override
    public final long getMaxDynamicPropertyCommitId() {
        // Same single-row MAX read, over dynamic_property.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MAX(commitId) FROM dynamic_property", 0);
        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);

        try {
            long result;
            if (cursor.moveToFirst()) {
                result = cursor.getLong(0);
            } else {
                result = 0L;
            }

            return result;
        } finally {
            cursor.close();
            query.release();
        }

    }

    @Override
    public final long getMaxUserPropertyCommitId() {
        // Same single-row MAX read, over user_property.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MAX(commitId) FROM user_property", 0);
        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);

        try {
            long result;
            if (cursor.moveToFirst()) {
                result = cursor.getLong(0);
            } else {
                result = 0L;
            }

            return result;
        } finally {
            cursor.close();
            query.release();
        }

    }

    @Override
    public final long getMinEventCommitId() {
        // Lowest commitId among all events; an empty table yields one NULL row, as with MAX.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MIN(commitId) FROM events", 0);
        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);

        try {
            long result;
            if (cursor.moveToFirst()) {
                result = cursor.getLong(0);
            } else {
                result = 0L;
            }

            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final long getMinCommitIdFromTimestamp(long timestamp) {
        // The complement of getMinCommitIdBeforeTimestamp: for 100, an event stamped 100 counts
        // here and not there.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MIN(commitId) FROM events WHERE timestamp >= (?)", 1);
        query.bindLong(1, timestamp);
        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);

        try {
            long result;
            if (cursor.moveToFirst()) {
                result = cursor.getLong(0);
            } else {
                result = 0L;
            }

            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final DynamicProperty[] getDynamicProperties() {
        // Same transactional copy as getEventProperties, over dynamic_property ordered by
        // commitId.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM dynamic_property Order by commitId", 0);
        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();

        DynamicProperty[] properties;
        try {
            Cursor cursor = DBUtil.query(db, query, false, null);

            try {
                int commitIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "commitId");
                int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                int timeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
                String key;
                properties = new DynamicProperty[cursor.getCount()];

                for(int index = 0; cursor.moveToNext(); ++index) {
                    long commitId = cursor.getLong(commitIdIndex);
                    if (cursor.isNull(keyIndex)) {
                        key = null;
                    } else {
                        key = cursor.getString(keyIndex);
                    }

                    long timeStamp = cursor.getLong(timeStampIndex);
                    // The argument order is commitId, timeStamp, key, unlike the column read
                    // order.
                    properties[index] = new DynamicProperty(commitId, timeStamp, key);
                }

                db.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            db.endTransaction();
        }

        return properties;
    }

    @Override
    public final UserProperty[] getUserProperties() {
        // Same transactional copy as getEventProperties, over user_property ordered by commitId.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_property Order by commitId", 0);
        RoomDatabase db = this.__db;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();

        UserProperty[] properties;
        try {
            Cursor cursor = DBUtil.query(db, query, false, null);

            try {
                int commitIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "commitId");
                int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                int timeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
                String key;
                properties = new UserProperty[cursor.getCount()];

                for(int index = 0; cursor.moveToNext(); ++index) {
                    long commitId = cursor.getLong(commitIdIndex);
                    if (cursor.isNull(keyIndex)) {
                        key = null;
                    } else {
                        key = cursor.getString(keyIndex);
                    }

                    long timeStamp = cursor.getLong(timeStampIndex);
                    // The argument order is commitId, timeStamp, key, unlike the column read
                    // order.
                    properties[index] = new UserProperty(commitId, timeStamp, key);
                }

                db.setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            db.endTransaction();
        }

        return properties;
    }
}
