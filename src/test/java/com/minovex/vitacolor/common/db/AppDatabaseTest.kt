package com.minovex.vitacolor.common.db

import android.database.sqlite.SQLiteDatabase
import com.minovex.vitacolor.color.entity.ImgDetailEntity
import com.minovex.vitacolor.common.analyze.ImageEventEntity
import com.minovex.vitacolor.common.bonus.entity.BonusData
import com.minovex.vitacolor.home.library.entity.ImgEntity
import data.json.AppComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    // Room refuses the main thread, as the app's callers do their database work on Dispatchers.IO.
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private fun picture(id: String, progress: Float) =
        ImgDetailEntity(id, 1L, 2L, mutableListOf(3, 5), progress, mutableListOf(3), ImgEntity(null, id, null, null, null))

    @Test
    fun progressWrittenThroughTheHolderMovesFromInProgressToFinished() = io {
        val dao = AppComponents.lazyComponents.database().imgDetailDao()
        dao.insertDetail(picture("db-test-pic", 0.4f))
        val saved = dao.getRecentDetails()!!.single { it.id == "db-test-pic" }
        assertEquals(listOf(3, 5), saved.coloredNumbers)
        assertEquals("db-test-pic", saved.imgEntity.id)

        dao.updateDetail(picture("db-test-pic", 1f))
        assertEquals(0, dao.getRecentDetails()!!.count { it.id == "db-test-pic" })
        assertEquals(1f, dao.getNullableDetails()!!.single { it.id == "db-test-pic" }.progress)
    }

    @Test
    fun versionOneAndTwoFilesMigrateToThreeKeepingTheirRows() {
        val context = RuntimeEnvironment.getApplication()
        for (version in 1..2) {
            val file = context.getDatabasePath("vitacolor.db")
            file.parentFile!!.mkdirs()
            SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
                old.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                old.execSQL("INSERT INTO room_master_table VALUES(42, 'version $version')")
                old.execSQL("CREATE TABLE `img_detail_list` (`id` TEXT NOT NULL, `c_time` INTEGER NOT NULL, `u_time` INTEGER NOT NULL, `coloredNumbers` TEXT NOT NULL, `progress` REAL NOT NULL, `completeNum` TEXT NOT NULL, `img_entity` TEXT NOT NULL, PRIMARY KEY(`id`))")
                old.execSQL("INSERT INTO img_detail_list VALUES(?, 1, 2, '[3]', 0.5, '[]', ?)", arrayOf("old", "{\"id\":\"old\"}"))
                if (version == 2) {
                    old.execSQL("CREATE TABLE `img_event` (`imgId` TEXT NOT NULL, `cost_time` INTEGER, `cost_hint` INTEGER, `first_clk_color` INTEGER, `first_enter_color` INTEGER, `first_pic_start` INTEGER, `first_enter_complete` INTEGER, `first_pic_end` INTEGER, `first_enter_preview` INTEGER, `first_download` INTEGER, `first_download_video` INTEGER, `first_share` INTEGER, `first_share_video` INTEGER, `first_loading` INTEGER, `picType` TEXT, PRIMARY KEY(`imgId`))")
                    old.execSQL("INSERT INTO img_event (imgId, cost_time) VALUES(?, ?)", arrayOf<Any>("old", 7))
                }
                old.version = version
            }

            // The holder's own builder: lazyComponents may already hold another test's open database in this JVM.
            val database = AppComponents.buildDatabase(context)
            io {
                assertEquals(3, database.openHelper.readableDatabase.version)
                assertEquals(0.5f, database.imgDetailDao().getDetailById("old")!!.progress)
                assertEquals(if (version == 2) 7 else null, database.imageEventDao().queryCostTime("old"))
                database.imageEventDao().insert(ImageEventEntity("new", 9, null, true, null, null, null, "svg", null, null, null, null, null, null, null))
                assertEquals(true, database.imageEventDao().findById("new")!!.firstClkColor)
                database.bonusDao().saveBonus(BonusData("bonus", "bonuspic", 4L))
                assertEquals(4L, database.bonusDao().findBonus("bonus")!!.time)
            }
            database.close()
            context.deleteDatabase("vitacolor.db")
        }
    }
}
