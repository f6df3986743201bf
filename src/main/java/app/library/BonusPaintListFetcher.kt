/*
 * Builds the bonus category's single page without paging. On the IO dispatcher it reads every
 * bonus row from the local database, appends the entries from the bundled default_bonus.json, and
 * applies saved progress to them. It then posts a status code for a first load and passes the
 * combined list to onSuccess. Local rows come first, so with 2 stored bonuses and 5 JSON entries
 * the result holds 7 entries, with the JSON ones at indices 2 to 6.
 */
package app.library

import com.google.gson.reflect.TypeToken
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.home.library.entity.ImgEntityList
import com.minovex.vitacolor.home.library.entity.LibraryImgList
import com.minovex.vitacolor.net.ResultData
import app.util2.JsonUtils
import data.json.AppComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * 加载 Bonus 图片列表
 * 策略：本地 db.bonus + default json
 */
internal suspend fun fetchBonusPaintList(
    startIndex: Int,
    viewModel: LibraryViewModel,
    onSuccess: (Int, ResultData<LibraryImgList>, Boolean) -> Unit
) {
    // 从本地数据库 + default json 加载 Bonus 图片
    val entityDataList = withContext(Dispatchers.IO) {
        val appComponents = AppComponents.lazyComponents

        val bonusLocalData = appComponents.database().bonusDao().getAllBonuses()

        val entities = mutableListOf<ImgEntityList>()

        // 添加本地数据库的 Bonus 图片
        bonusLocalData?.forEach { local ->
            entities.add(
                ImgEntityList(listOfNotNull(local.imgEntity), null, null)
            )
        }

        // 从 assets 加载 default_bonus.json（bonus 在尾部）
        var json: String? = null
        try {
             val inputStream = ColorApp.getAppContext().assets.open("default/default_bonus.json")

             val size = inputStream.available()
             val buffer = ByteArray(size)
             inputStream.read(buffer)
             inputStream.close()

             json = String(buffer, Charsets.UTF_8)
        } catch (e: IOException) {
             e.printStackTrace()
        }

        val typeToken = object : TypeToken<ResultData<LibraryImgList>>() {}.type
        val result = JsonUtils.gson.value.fromJson<ResultData<LibraryImgList>>(json, typeToken)

        // JSON entries are added after the local ones, and a missing data or content block adds
        // nothing.
        result.data?.content?.let { entities.addAll(it) }

        // 应用进度信息
        LibraryViewModel.applyImgProgress(entities)

        entities
    }

    // 转换为 ResultData<LibraryImgList>
    if (startIndex == 0) {
        if (entityDataList.isEmpty()) {
            viewModel.statusCode.postValue(3)
        } else {
            viewModel.statusCode.postValue(2)
        }
    }

    val libraryImgList = LibraryImgList(
        content = entityDataList,
        total = entityDataList.size
    )
    val resultData = ResultData(
        data = libraryImgList
    )

    onSuccess.invoke(startIndex, resultData, false)
}
