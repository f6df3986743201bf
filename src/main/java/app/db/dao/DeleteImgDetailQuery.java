/*
 * Reusable Room delete statement that removes img_detail_list rows whose id equals its single
 * bound parameter.
 */
package app.db.dao;

import androidx.room.SharedSQLiteStatement;

import com.minovex.vitacolor.common.db.AppDatabase;

public final class DeleteImgDetailQuery extends SharedSQLiteStatement {
    public DeleteImgDetailQuery(AppDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "delete FROM img_detail_list WHERE ? == id";
    }
}
