/*
 * Loads bonus-hint details for a link id and reports the outcome through the view model's
 * resultCode. The local lookup and the network call both run on the IO dispatcher. Results are
 * posted, so observers get them on the main thread.
 */
package evtarex

import app.net.ApiClient
import com.minovex.vitacolor.common.bonus.entity.BonusHintRewardData
import com.minovex.vitacolor.net.ResultData
import data.json.AppComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchHintInfo(viewModel: EvtaRexViewModel, linkId: String) {
    try {

        // Fetch from network if not already claimed
        val result = withContext(Dispatchers.IO) {

            val bonusDao = AppComponents.lazyComponents.database().bonusDao()

            // Any stored bonushint row for this link short-circuits to resultCode 3 without a
            // network call.
            val finished = bonusDao.countBonus(linkId, "bonushint").toInt()
            if (finished >= 1) {
                return@withContext Pair<Boolean, ResultData<BonusHintRewardData>?>(true, null)
            }
            val response = ApiClient.getApiService().getBonusHintDetail(linkId)

            Pair<Boolean, ResultData<BonusHintRewardData>?>(false, response)
        }

        if (result.first) {
            // Already claimed
            viewModel.resultCode.postValue(3)
            return
        }

        val (_, response) = result

        // A status rejected by isNotAlreadyClaimed posts 5002. An accepted status with null data
        // posts 4, as any thrown exception does.
        if (viewModel.isNotAlreadyClaimed(response?.status)) {
            if (response?.data != null) {
                viewModel.hintData.postValue(response?.data)
                viewModel.resultCode.postValue(1)
            } else {
                viewModel.resultCode.postValue(4)
            }
        } else {
            viewModel.resultCode.postValue(5002)
        }

    } catch (e: Exception) {
        e.printStackTrace()
        viewModel.resultCode.postValue(4)
    }

}
