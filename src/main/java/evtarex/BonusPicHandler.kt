package evtarex

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.dialog.DialogViewModel
import com.minovex.vitacolor.common.bonus.entity.BonusData
import com.minovex.vitacolor.databinding.ViewEvtaRexBinding
import com.minovex.vitacolor.databinding.ViewEvtaRexImgBinding
import com.vitastudio.color.paint.free.coloring.number.R
import data.json.AppComponents
import deeplink.LinkRoute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import library.ImgEntityRequest

/**
 * The bonuspic link's reward: a picture. It is loaded by EvtaRexViewModel.fetchImgInfo, shown in the dialog, and
 * stored as a "bonuspic" row, which puts it in the library's bonus category; claiming it opens that category.
 */
class BonusPicHandler(
    val activity: FragmentActivity,
    val mViewModel: EvtaRexViewModel
) : BonusActionHandler {

    override fun onLoading(id: String) {
        mViewModel.fetchImgInfo(id)
    }

    override fun showContent(view: ConstraintLayout) {
        val imgBinding = ViewEvtaRexImgBinding.inflate(LayoutInflater.from(view.context), view)
        mViewModel.imgEntityLive.value?.let {
            imgBinding.paintView.bind(ImgEntityRequest(it, false))
        }
    }

    override fun preReward(id: String) {
        val img = mViewModel.imgEntityLive.value ?: return
        activity.lifecycleScope.launch(Dispatchers.IO) {
            AppComponents.lazyComponents.database().bonusDao()
                .saveBonus(BonusData(id, "bonuspic", System.currentTimeMillis() / 1000, img))
            // The library reloads its bonus category, which lists the stored rows first.
            LinkRoute.LinkHolder.pendingBonus.postValue(id)
        }
    }

    override fun onClaim(id: String) {
        val viewModel = ViewModelProvider(activity)[DialogViewModel::class.java]
        viewModel.tabLiveData.value = 0
        viewModel.resultEvent.value = "bonus"
    }

    override fun showClaimed(binding: ViewEvtaRexBinding, stateView: EvtaRexStateView) {
        binding.bonusTitle.visibility = View.GONE
        stateView.showState(R.drawable.img_dialog_claimed, R.string.bonus_alert_hasclaimed)
        stateView.state = 3
    }

    override fun onRewardDismissed(id: String) {}
}
