/*
 * Binds a BonusData to Room's insert statement for the bonus_list table, mapping each field to its
 * numbered placeholder in column order.
 */
package app.db.dao

import androidx.room.EntityInsertionAdapter

import app.util2.JsonUtils

import com.minovex.vitacolor.common.bonus.entity.BonusData
import com.minovex.vitacolor.common.db.AppDatabase

import androidx.sqlite.db.SupportSQLiteStatement

class BonusListInsertAdapter(database: AppDatabase) : EntityInsertionAdapter<BonusData>(database) {
    override fun createQuery(): String {
        // OR REPLACE means a row that clashes on a unique key is deleted and the new row is
        // written.
        return "INSERT OR REPLACE INTO `bonus_list` (`bonusId`,`bonusType`,`time`,`imgEntity`) VALUES (?,?,?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: BonusData) {
        val item = entity
        val _tmpBonusId = item.bonusId
        if (_tmpBonusId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, _tmpBonusId)
        }
        val _tmpBonusType = item.bonusType
        if (_tmpBonusType == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, _tmpBonusType)
        }
        statement.bindLong(3, item.time)
        val _tmpImgEntity = item.imgEntity
        // imgEntity is stored as JSON text from the shared Gson instance, and a null entity
        // becomes SQL NULL rather than the string "null".
        val _tmp: String? =
            if (_tmpImgEntity == null) null else JsonUtils.gson.value.toJson(_tmpImgEntity)
        if (_tmp == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, _tmp)
        }
    }
}
