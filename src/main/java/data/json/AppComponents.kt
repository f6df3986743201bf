package data.json

import androidx.room.Room
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.common.db.AppDatabase

/**
 * The app's shared components: the app database (pictures' progress, bonuses, per-picture events), opened on first use.
 */
class AppComponents private constructor() {
    private val appDatabase: AppDatabase by lazy {
        Room.databaseBuilder(ColorApp.getAppContext(), AppDatabase::class.java, "vitacolor.db").build()
    }

    fun database(): AppDatabase = appDatabase

    companion object {
        val lazyComponents: AppComponents by lazy { AppComponents() }
    }
}
