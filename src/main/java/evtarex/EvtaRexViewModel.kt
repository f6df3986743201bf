/*
 * Loads a bonus picture for the screen on the activity's lifecycle scope, doing database and
 * network work on the IO dispatcher. A locally stored bonus is read from the bonus and image
 * detail tables; otherwise the server detail is requested. The picture goes to imgEntityLive and
 * ImageResourceCache, and the outcome goes to resultCode.
 */
package evtarex

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.MutableLiveData
import app.net.ApiClient
import cache.ImageResourceCache
import com.minovex.vitacolor.common.bonus.entity.BonusHintRewardData
import com.minovex.vitacolor.common.bonus.entity.BonusPaintRewardData
import com.minovex.vitacolor.home.library.entity.ImgEntity
import com.minovex.vitacolor.net.ResponseStatus
import data.json.AppComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EvtaRexViewModel(val activity: FragmentActivity) {

    /**
     * Codes posted here: 1 fetched from the server, 3 loaded locally, 4 failure or no picture,
     * 5002 already claimed.
     */
    val resultCode = MutableLiveData<Int>()

    val hintData = MutableLiveData<BonusHintRewardData>()

    val imgEntityLive = MutableLiveData<ImgEntity>()

    fun fetchImgInfo(bonusId: String) {
        activity.lifecycleScope.launch {
            try {
                // A bonus picture that was already stored is loaded locally instead of being requested again
                val (fetchFromLocal, res) = withContext(Dispatchers.IO) {
                    // A stored bonus counts only when at least one row exists with type
                    // "bonuspic".
                    val fetchFromLocal =
                        AppComponents.lazyComponents.database().bonusDao().countBonus(bonusId, "bonuspic") >= 1
                    if (fetchFromLocal) {
                        return@withContext fetchFromLocal to null
                    } else {
                        val res = ApiClient.getApiService().getPaintBonusDetail(bonusId)
                        return@withContext fetchFromLocal to res
                    }
                }

                if (fetchFromLocal) {
                    val img = withContext(Dispatchers.IO) {
                        val bonusData = AppComponents.lazyComponents.database().bonusDao().findBonus(bonusId)
                        var entity: ImgEntity? = null
                        val id = bonusData?.imgEntity?.id
                        if (id != null) {
                            val imgDetail =
                                AppComponents.lazyComponents.database().imgDetailDao().getDetailById(id)
                            val resource = imgDetail?.imgEntity?.resource
                            if (resource != null) {
                                // Copies the saved coloring progress onto the resource, defaulting
                                // to 0 when the detail has none.
                                resource.progress = imgDetail?.progress ?: 0f
                            }
                            // Prefers the detail's entity, which carries the progress, and falls
                            // back to the bonus's own entity.
                            entity = imgDetail?.imgEntity ?: bonusData?.imgEntity
                        }
                        entity
                    }
                    // If no entity is found, no picture is posted, but the result is still 3.
                    if (img != null) {
                        img.resource?.showingLargeMode = true
                        // Caches the resource under the picture id so it can be looked up by id.
                        img.resource?.let {
                            ImageResourceCache.put(img.id, it)
                        }
                        imgEntityLive.postValue(img)
                    }
                    resultCode.postValue(3)
                    return@launch
                }
                // A null response or status counts as not claimed, so the picture check below
                // decides.
                if (isNotAlreadyClaimed(res?.status)) {
                    val resData = res?.data
                    // A data object of another type makes this cast throw, which the catch turns
                    // into 4.
                    val img = (resData as BonusPaintRewardData?)?.paint
                    if (img == null) {
                        resultCode.postValue(4)
                        return@launch
                    }
                    img.resource?.showingLargeMode = true
                    img.resource?.let {
                        ImageResourceCache.put(img.id, it)
                    }
                    imgEntityLive.postValue(img)
                    resultCode.postValue(1)
                } else {
                    resultCode.postValue(5002)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                resultCode.postValue(4)
            }
        }
    }

    // Status code 5002 means the bonus has already been claimed
    fun isNotAlreadyClaimed(status: ResponseStatus?): Boolean {
        // Returns false only for a code of exactly 5002, also posting it; a null status or any
        // other code returns true.
        val code = status?.code

        if (code != null && code == 5002) {
            resultCode.postValue(5002)
            return false
        } else {
            return true
        }
    }
}
