/*
 * A migration step, passed versions 1 and 2, that creates the img_event table keyed by imgId, with
 * nullable per-image timing and first-action columns.
 */
package app.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

class CreateBonusIdTable : BaseMigration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        val sql3 =  "CREATE TABLE IF NOT EXISTS `img_event` (`imgId` TEXT NOT NULL, `cost_time` INTEGER, `cost_hint` INTEGER," +
                " `first_clk_color` INTEGER, `first_enter_color` INTEGER, `first_pic_start` INTEGER, `first_enter_complete` INTEGER," +
                " `first_pic_end` INTEGER, `first_enter_preview` INTEGER, `first_download` INTEGER, `first_download_video` INTEGER," +
                " `first_share` INTEGER, `first_share_video` INTEGER, `first_loading` INTEGER, `picType` TEXT, PRIMARY KEY(`imgId`))"
        try {
            // Because of IF NOT EXISTS, an existing table is left unchanged. Any failure is
            // printed and then rethrown, so the migration still fails.
            database.execSQL(sql3)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e;
        }
    }
}
