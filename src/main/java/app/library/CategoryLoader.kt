/*
 * Drives paged loading for one library category. requestLoad and loadNextPage choose the start
 * offset, and fetchPage marks the loader busy and launches either the bonus fetch or the normal
 * loader in the view model's scope. LibraryResultHandler then clears the busy flag and forwards a
 * DataResult to mDataCallback. A day count from daysSinceFirstLaunch decides whether already
 * loaded category data is still current.
 */
package app.library

import androidx.lifecycle.viewModelScope
import app.base.BaseFragment
import app.network2.UserAgentInterceptor
import app.base.DateUtils
import com.minovex.vitacolor.home.library.entity.Category
import com.minovex.vitacolor.home.library.entity.ImgEntity
import kotlinx.coroutines.launch
import library.LibraryFragment

class CategoryLoader(
    val viewModel: LibraryViewModel,
    val category: Category,
    fragment: LibraryFragment,
    val mDataCallback: (category: Category, pageInfo: DataResult?, state: Int?) -> Unit
) {
    /**
     * Set by fetchPage and cleared by LibraryResultHandler; while it is true, new requests are
     * dropped.
     */
    var loading = false
    var cachedVersion: Int? = null
    var page = 0

    val host: BaseFragment<*, *> = fragment

    val itemClickListener: (ImgEntity) -> Unit = ImgEntityClickHandler(this)

    /**
     * Returns true when the day count differs from the cached one. With updateCache false the
     * cache is left alone, so repeated calls keep returning true until fetchPage stores the value.
     * Example: cached 3 and today 4 gives true, and after fetchPage stores 4 the next call gives
     * false.
     */
    fun refreshVersion(updateCache: Boolean): Boolean {
        val version = DateUtils.daysSinceFirstLaunch()
        val cached = cachedVersion
        if (cached != null && cached == version) {
            return false
        }
        if (updateCache) {
            cachedVersion = version
        }

        // 同步更新 UserAgentInterceptor.installDay
        UserAgentInterceptor.installDay = version

        return true
    }

    fun requestLoad(isUserAction: Boolean, position: Int?): Boolean {
        val isVersionChanged = refreshVersion(false)
        val cat = category

        // 如果版本未变化且有数据且不是用户操作，直接返回
        if (!isVersionChanged && cat.imgEntityLists.isNotEmpty() && !isUserAction) {
            mDataCallback.invoke(
                category, null,
                0
            )
            return false
        }

        // 如果正在加载，忽略新请求
        if (loading) {
            return false
        }

        // 确定起始位置
        val load = position ?: if (isVersionChanged) 0 else cat.imgEntityLists.size

        // 执行加载
        fetchPage(load, isUserAction)
        return true
    }

    fun loadNextPage() {
        val cat = category
        // Bonus 分类不支持分页
        if (cat.key == "bonus") {
            return
        }
        val offset = cat.imgEntityLists.size

        // 如果正在加载，忽略新请求
        if (loading) {
            return
        }

        // 执行加载
        fetchPage(offset, true)
    }

    /**
     * 执行页面加载
     * @param position 分页偏移位置
     * @param forceRefresh 是否强制刷新（用户主动操作）
     */
    fun fetchPage(position: Int, forceRefresh: Boolean) {
        val callback = mDataCallback
        val resultHandler: (DataResult) -> Unit = { data ->
            callback.invoke(category, data, data.position)
        }
        if (loading) return

        loading = true
        refreshVersion(true)

        val cat = category
        val resultConsumer = LibraryResultHandler(this, resultHandler, cat)

        val vm = viewModel
        if (position == 0) {
            vm.statusCode.postValue(1)
        } else {
            vm.statusCode.postValue(8)
        }

        // 根据分类类型选择不同的加载策略
        when {
            cat.key == "bonus" -> {
                // Bonus 分类：加载默认数据
                vm.viewModelScope.launch {
                    fetchBonusPaintList(position, vm, resultConsumer)
                }
            }

            else -> {
                vm.viewModelScope.launch {
                    NormalPaintListLoader(vm, cat, position, forceRefresh, resultConsumer).load(this)
                }
            }
        }
    }
}
