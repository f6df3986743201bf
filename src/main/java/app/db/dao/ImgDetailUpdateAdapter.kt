/*
 * Binds an ImgDetailEntity to Room's update statement for img_detail_list. Placeholders 1 to 7
 * carry the new column values, encoded as in the insert path, and placeholder 8 selects the row by
 * id.
 */
package app.db.dao

import androidx.room.EntityDeletionOrUpdateAdapter

import app.util2.JsonUtils

import com.minovex.vitacolor.color.entity.ImgDetailEntity
import com.minovex.vitacolor.common.db.AppDatabase

import androidx.sqlite.db.SupportSQLiteStatement

class ImgDetailUpdateAdapter(database: AppDatabase) : EntityDeletionOrUpdateAdapter<ImgDetailEntity>(database) {
    override fun createQuery(): String {
        // OR ABORT makes a constraint violation fail this statement and undo its changes, while
        // matching zero rows is not an error.
        return "UPDATE OR ABORT `img_detail_list` SET `id` = ?,`c_time` = ?,`u_time` = ?,`coloredNumbers` = ?,`progress` = ?,`completeNum` = ?,`img_entity` = ? WHERE `id` = ?"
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
        // The same id is bound a second time for the WHERE clause, so the row keeps its id; a null
        // id binds NULL, and id = NULL matches no row, so nothing is updated.
        if (_tmpId == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, _tmpId)
        }
    }
}
