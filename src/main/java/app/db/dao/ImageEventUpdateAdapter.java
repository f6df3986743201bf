/*
 * Turns an image event entity into an update of its existing img_event row for Room's update
 * machinery. createQuery supplies a statement that rewrites all fifteen columns and selects the
 * row by imgId. bind fills placeholders 1 to 15 with the same encoding the insertion adapter uses,
 * and fills placeholder 16 with the entity's imgId as the key.
 */
package app.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;

import com.minovex.vitacolor.common.analyze.ImageEventEntity;
import com.minovex.vitacolor.common.db.AppDatabase;

/**
 * The base class prepares the statement from createQuery and binds each entity passed to it. Its
 * handle calls return the number of rows changed, so an entity with no matching row updates
 * nothing and raises no error.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImageEventUpdateAdapter extends EntityDeletionOrUpdateAdapter<ImageEventEntity> {
    public ImageEventUpdateAdapter(AppDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and undo its changes. Because
        // imgId is set from the same value the WHERE clause matches, the key column is rewritten
        // with its own value and the row never changes key.
        return "UPDATE OR ABORT `img_event` SET `imgId` = ?,`cost_time` = ?,`cost_hint` = ?,`first_clk_color` = ?,`first_enter_color` = ?,`first_enter_complete` = ?,`first_enter_preview` = ?,`picType` = ?,`first_download` = ?,`first_download_video` = ?,`first_share` = ?,`first_share_video` = ?,`first_pic_start` = ?,`first_pic_end` = ?,`first_loading` = ? WHERE `imgId` = ?";
    }

    // Indexes 1 to 15 follow the SET list in order: imgId, cost_time, cost_hint, four flags,
    // picType, then seven more flags. Boolean flags become 1 or 0 and nulls become NULL, so a true
    // firstLoading binds 1 at index 15.
    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, ImageEventEntity value) {
        if (value.imgId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.imgId);
        }
        // Cost fields are widened to long. Null is checked first because unboxing a null value
        // would throw.
        if (value.costTime == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindLong(2, value.costTime);
        }
        if (value.costHint == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindLong(3, value.costHint);
        }
        final Integer _tmp_1;
        if (value.firstClkColor == null) {
            _tmp_1 = null;
        } else {
            _tmp_1 = value.firstClkColor ? 1 : 0;
        }
        if (_tmp_1 == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindLong(4, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.firstEnterColor == null) {
            _tmp_2 = null;
        } else {
            _tmp_2 = value.firstEnterColor ? 1 : 0;
        }
        if (_tmp_2 == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindLong(5, _tmp_2);
        }
        final Integer _tmp_3;
        if (value.firstEnterComplete == null) {
            _tmp_3 = null;
        } else {
            _tmp_3 = value.firstEnterComplete ? 1 : 0;
        }
        if (_tmp_3 == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindLong(6, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.firstEnterPreview == null) {
            _tmp_4 = null;
        } else {
            _tmp_4 = value.firstEnterPreview ? 1 : 0;
        }
        if (_tmp_4 == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindLong(7, _tmp_4);
        }
        if (value.picType == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.picType);
        }
        final Integer _tmp_5;
        if (value.firstDownload == null) {
            _tmp_5 = null;
        } else {
            _tmp_5 = value.firstDownload ? 1 : 0;
        }
        if (_tmp_5 == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindLong(9, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.firstDownloadVideo == null) {
            _tmp_6 = null;
        } else {
            _tmp_6 = value.firstDownloadVideo ? 1 : 0;
        }
        if (_tmp_6 == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindLong(10, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.firstShare == null) {
            _tmp_7 = null;
        } else {
            _tmp_7 = value.firstShare ? 1 : 0;
        }
        if (_tmp_7 == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindLong(11, _tmp_7);
        }
        final Integer _tmp_8;
        if (value.firstShareVideo == null) {
            _tmp_8 = null;
        } else {
            _tmp_8 = value.firstShareVideo ? 1 : 0;
        }
        if (_tmp_8 == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindLong(12, _tmp_8);
        }
        final Integer _tmp_9;
        if (value.firstPicStart == null) {
            _tmp_9 = null;
        } else {
            _tmp_9 = value.firstPicStart ? 1 : 0;
        }
        if (_tmp_9 == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindLong(13, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.firstPicEnd == null) {
            _tmp_10 = null;
        } else {
            _tmp_10 = value.firstPicEnd ? 1 : 0;
        }
        if (_tmp_10 == null) {
            stmt.bindNull(14);
        } else {
            stmt.bindLong(14, _tmp_10);
        }
        final Integer _tmp_11;
        if (value.firstLoading == null) {
            _tmp_11 = null;
        } else {
            _tmp_11 = value.firstLoading ? 1 : 0;
        }
        if (_tmp_11 == null) {
            stmt.bindNull(15);
        } else {
            stmt.bindLong(15, _tmp_11);
        }
        // Index 16 is the WHERE key. A null imgId binds NULL here, and since imgId = NULL is never
        // true in SQL, such an entity matches no row and the update changes nothing.
        if (value.imgId == null) {
            stmt.bindNull(16);
        } else {
            stmt.bindString(16, value.imgId);
        }
    }
}
