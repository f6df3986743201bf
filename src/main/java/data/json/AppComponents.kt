package data.json

import android.content.Context
import androidx.room.Room
import app.db.migration.CreateBonusIdTable
import app.db.migration.CreateBonusListTable
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.common.db.AppDatabase

/**
 * The app's shared components: the app database (pictures' progress, bonuses, per-picture events), opened on first use.
 */
class AppComponents private constructor() {
    private val appDatabase: AppDatabase by lazy { buildDatabase(ColorApp.getAppContext()) }

    fun database(): AppDatabase = appDatabase

    companion object {
        val lazyComponents: AppComponents by lazy { AppComponents() }

        /**
         * The app database in its file; a file of an older version is moved to the current one on opening
         * (1 to 2 adds img_event, 2 to 3 adds bonus_list).
         */
        fun buildDatabase(context: Context): AppDatabase =
            Room.databaseBuilder(context, AppDatabase::class.java, "vitacolor.db")
                .addMigrations(CreateBonusIdTable(), CreateBonusListTable())
                .build()
    }
}
