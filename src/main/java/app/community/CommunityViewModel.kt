package app.community

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.net.ApiClient
import app.net.CacheConfig
import app.net.CacheStrategy
import com.minovex.vitacolor.home.community.entity.CommunityContentEntity
import com.minovex.vitacolor.home.community.entity.CommunityResponseEntity
import com.minovex.vitacolor.net.exception.NoNetworkException
import kotlinx.coroutines.launch

/**
 * The community tab's posts (`GET /vitacolor/v1/social/community/fb`): the cached list shows first, then the network's.
 * [stateLiveData]: 1 loading, 2 success, 3 empty, 4 no network, 5 response error.
 */
class CommunityViewModel : BaseViewModel() {
    val stateLiveData = MutableLiveData<Int>()
    val listLiveData = MutableLiveData<List<CommunityContentEntity?>?>()

    fun retry() = refresh()

    fun refresh() {
        val shown = !listLiveData.value.isNullOrEmpty()
        if (!shown) stateLiveData.value = 1
        viewModelScope.launch {
            if (!shown) {
                val cached = runCatching { fetch(CacheStrategy.CACHE_ONLY) }.getOrNull()?.data?.content
                if (!cached.isNullOrEmpty()) {
                    listLiveData.value = cached
                    stateLiveData.value = 2
                }
            }
            val state = try {
                val result = fetch(CacheStrategy.NETWORK_ONLY)
                val content = result?.data?.content
                when {
                    result?.status?.code != 0 -> 5
                    content.isNullOrEmpty() -> 3
                    else -> {
                        listLiveData.value = content
                        2
                    }
                }
            } catch (e: NoNetworkException) {
                4
            } catch (e: Exception) {
                5
            }
            // A failed refresh keeps a list already shown.
            if (state == 2 || listLiveData.value.isNullOrEmpty()) stateLiveData.value = state
        }
    }

    private suspend fun fetch(strategy: CacheStrategy) =
        ApiClient.getApiService().getCommunityData(CacheConfig(CommunityResponseEntity.CACHE_KEY, strategy))
}
