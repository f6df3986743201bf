package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.db.dao.ImageEventDao;
import app.db.dao.ImageEventInsertionAdapter;
import app.db.dao.ImageEventUpdateAdapter;

import com.minovex.vitacolor.common.analyze.ImageEventEntity;
import com.minovex.vitacolor.common.db.AppDatabase;

/**
 * Blocking Room access to img_event: one row of first-time events per picture, keyed by imgId.
 * Nullable Booleans are read back from 1, 0 or NULL, as the adapters store them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ImageEventDao_Impl implements ImageEventDao {
    public final RoomDatabase __db;

    public final ImageEventInsertionAdapter __insertionAdapterOfImageEventEntity;

    public final ImageEventUpdateAdapter __updateAdapterOfImageEventEntity;

    public ImageEventDao_Impl(AppDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfImageEventEntity = new ImageEventInsertionAdapter(__db);
        this.__updateAdapterOfImageEventEntity = new ImageEventUpdateAdapter(__db);
    }

    @Override
    public final void insert(final ImageEventEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfImageEventEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final void update(final ImageEventEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfImageEventEntity.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // The picture's row, or null when it has none yet.
    @Override
    public final ImageEventEntity findById(final String id) {
        final String _sql = "SELECT * FROM img_event WHERE ? == imgId";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfImgId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "imgId");
            final int _cursorIndexOfCostTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cost_time");
            final int _cursorIndexOfCostHint = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "cost_hint");
            final int _cursorIndexOfFirstClkColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "first_clk_color");
            final int _cursorIndexOfFirstEnterColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "first_enter_color");
            final int _cursorIndexOfFirstEnterComplete = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "first_enter_complete");
            final int _cursorIndexOfFirstEnterPreview = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "first_enter_preview");
            final int _cursorIndexOfPicType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "picType");
            final int _cursorIndexOfFirstDownload = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "first_download");
            final int _cursorIndexOfFirstDownloadVideo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "first_download_video");
            final int _cursorIndexOfFirstShare = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "first_share");
            final int _cursorIndexOfFirstShareVideo = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "first_share_video");
            final int _cursorIndexOfFirstPicStart = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "first_pic_start");
            final int _cursorIndexOfFirstPicEnd = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "first_pic_end");
            final int _cursorIndexOfFirstLoading = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "first_loading");
            final ImageEventEntity _result;
            if(_cursor.moveToFirst()) {
                final String _tmpImgId;
                if (_cursor.isNull(_cursorIndexOfImgId)) {
                    _tmpImgId = null;
                } else {
                    _tmpImgId = _cursor.getString(_cursorIndexOfImgId);
                }
                final Integer _tmpCostTime;
                if (_cursor.isNull(_cursorIndexOfCostTime)) {
                    _tmpCostTime = null;
                } else {
                    _tmpCostTime = _cursor.getInt(_cursorIndexOfCostTime);
                }
                final Integer _tmpCostHint;
                if (_cursor.isNull(_cursorIndexOfCostHint)) {
                    _tmpCostHint = null;
                } else {
                    _tmpCostHint = _cursor.getInt(_cursorIndexOfCostHint);
                }
                final Boolean _tmpFirstClkColor;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfFirstClkColor)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfFirstClkColor);
                }
                _tmpFirstClkColor = _tmp == null ? null : _tmp != 0;
                final Boolean _tmpFirstEnterColor;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfFirstEnterColor)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfFirstEnterColor);
                }
                _tmpFirstEnterColor = _tmp_1 == null ? null : _tmp_1 != 0;
                final Boolean _tmpFirstEnterComplete;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfFirstEnterComplete)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfFirstEnterComplete);
                }
                _tmpFirstEnterComplete = _tmp_2 == null ? null : _tmp_2 != 0;
                final Boolean _tmpFirstEnterPreview;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfFirstEnterPreview)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfFirstEnterPreview);
                }
                _tmpFirstEnterPreview = _tmp_3 == null ? null : _tmp_3 != 0;
                final String _tmpPicType;
                if (_cursor.isNull(_cursorIndexOfPicType)) {
                    _tmpPicType = null;
                } else {
                    _tmpPicType = _cursor.getString(_cursorIndexOfPicType);
                }
                final Boolean _tmpFirstDownload;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfFirstDownload)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfFirstDownload);
                }
                _tmpFirstDownload = _tmp_4 == null ? null : _tmp_4 != 0;
                final Boolean _tmpFirstDownloadVideo;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfFirstDownloadVideo)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getInt(_cursorIndexOfFirstDownloadVideo);
                }
                _tmpFirstDownloadVideo = _tmp_5 == null ? null : _tmp_5 != 0;
                final Boolean _tmpFirstShare;
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfFirstShare)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getInt(_cursorIndexOfFirstShare);
                }
                _tmpFirstShare = _tmp_6 == null ? null : _tmp_6 != 0;
                final Boolean _tmpFirstShareVideo;
                final Integer _tmp_7;
                if (_cursor.isNull(_cursorIndexOfFirstShareVideo)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getInt(_cursorIndexOfFirstShareVideo);
                }
                _tmpFirstShareVideo = _tmp_7 == null ? null : _tmp_7 != 0;
                final Boolean _tmpFirstPicStart;
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfFirstPicStart)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getInt(_cursorIndexOfFirstPicStart);
                }
                _tmpFirstPicStart = _tmp_8 == null ? null : _tmp_8 != 0;
                final Boolean _tmpFirstPicEnd;
                final Integer _tmp_9;
                if (_cursor.isNull(_cursorIndexOfFirstPicEnd)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getInt(_cursorIndexOfFirstPicEnd);
                }
                _tmpFirstPicEnd = _tmp_9 == null ? null : _tmp_9 != 0;
                final Boolean _tmpFirstLoading;
                final Integer _tmp_10;
                if (_cursor.isNull(_cursorIndexOfFirstLoading)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getInt(_cursorIndexOfFirstLoading);
                }
                _tmpFirstLoading = _tmp_10 == null ? null : _tmp_10 != 0;
                _result = new ImageEventEntity(_tmpImgId,_tmpCostTime,_tmpCostHint,_tmpFirstClkColor,_tmpFirstEnterColor,_tmpFirstEnterComplete,_tmpFirstEnterPreview,_tmpPicType,_tmpFirstDownload,_tmpFirstDownloadVideo,_tmpFirstShare,_tmpFirstShareVideo,_tmpFirstPicStart,_tmpFirstPicEnd,_tmpFirstLoading);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Null both when the picture has no row and when its cost_time is NULL.
    @Override
    public final Integer queryCostTime(final String imgId) {
        final String _sql = "SELECT cost_time FROM img_event WHERE ? == imgId";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (imgId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, imgId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
            final Integer _result;
            if(_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getInt(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
