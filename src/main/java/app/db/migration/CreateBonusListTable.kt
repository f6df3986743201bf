/*
 * A migration step, passed versions 2 and 3, that creates the bonus_list table keyed by bonusId.
 * SQL errors are printed and rethrown rather than swallowed.
 */
package app.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class CreateBonusListTable : BaseMigration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val sql =  "CREATE TABLE IF NOT EXISTS `bonus_list` (`bonusId` TEXT NOT NULL, `bonusType` TEXT NOT NULL," +
                " `time` INTEGER NOT NULL, `imgEntity` TEXT, PRIMARY KEY(`bonusId`))"
        try {
            database.execSQL(sql)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e;
        }
    }
}
