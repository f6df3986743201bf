/*
 * Binds an ImgDetailEntity to Room's insert-or-replace statement for img_detail_list, storing its
 * three object-valued fields as JSON text.
 */
package app.db.dao

import androidx.room.EntityInsertionAdapter

import app.util2.JsonUtils

import com.minovex.vitacolor.color.entity.ImgDetailEntity
import com.minovex.vitacolor.common.db.AppDatabase

import androidx.sqlite.db.SupportSQLiteStatement

class ImgDetailInsertAdapter(database: AppDatabase) : EntityInsertionAdapter<ImgDetailEntity>(database) {
    override fun createQuery(): String {
        // The seven placeholders follow this column order, so bind indices 1 to 7 must stay in
        // step with it if a column is added or moved.
        return "INSERT OR REPLACE INTO `img_detail_list` (`id`,`c_time`,`u_time`,`coloredNumbers`,`progress`,`completeNum`,`img_entity`) VALUES (?,?,?,?,?,?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: ImgDetailEntity) {
        val item = entity
        val _tmpId = item.id
        if (_tmpId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, _tmpId)
        }
        statement.bindLong(2, item.c_time)
        statement.bindLong(3, item.u_time)
        val _tmpColoredNumbers = item.coloredNumbers
        // A null field binds SQL NULL, and a non-null one is serialized with the shared Gson
        // instance, the same as completeNum and imgEntity below.
        val _tmp: String? =
            if (_tmpColoredNumbers == null) null else JsonUtils.gson.value.toJson(_tmpColoredNumbers)
        if (_tmp == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, _tmp)
        }
        statement.bindDouble(5, item.progress.toDouble())
        val _tmpCompleteNum = item.completeNum
        val _tmp_1: String? =
            if (_tmpCompleteNum == null) null else JsonUtils.gson.value.toJson(_tmpCompleteNum)
        if (_tmp_1 == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, _tmp_1)
        }
        val _tmpImgEntity = item.imgEntity
        val _tmp_2: String? =
            if (_tmpImgEntity == null) null else JsonUtils.gson.value.toJson(_tmpImgEntity)
        if (_tmp_2 == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, _tmp_2)
        }
    }
}
