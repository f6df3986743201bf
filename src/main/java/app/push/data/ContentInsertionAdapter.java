package app.push.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.minovex.push.local.data.db.NotificationContentEntity;

/**
 * Writes a push_content row; a row with the same contentId is replaced.
 */
public final class ContentInsertionAdapter extends EntityInsertionAdapter<NotificationContentEntity> {
    public ContentInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `push_content` (`contentId`,`title`,`content`,`largeIconRes`,`largeIconResName`,`largeIconFilePath`,`contentImageRes`,`contentImageResName`,`contentImageFilePath`,`sound`,`vibration`,`normalFloat`,`bgColor`,`btnBgColor`,`btnContent`,`bgImageRes`,`bgImageResName`,`bgImageFilePath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, NotificationContentEntity value) {
        bindText(stmt, 1, value.b);
        bindText(stmt, 2, value.c);
        bindText(stmt, 3, value.d);
        stmt.bindLong(4, value.f);
        bindText(stmt, 5, value.g);
        bindText(stmt, 6, value.h);
        stmt.bindLong(7, value.i);
        bindText(stmt, 8, value.j);
        bindText(stmt, 9, value.k);
        bindText(stmt, 10, value.l);
        stmt.bindLong(11, value.m);
        stmt.bindLong(12, value.n);
        bindText(stmt, 13, value.o);
        bindText(stmt, 14, value.p);
        bindText(stmt, 15, value.q);
        stmt.bindLong(16, value.r);
        bindText(stmt, 17, value.s);
        bindText(stmt, 18, value.t);
    }

    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }
}
