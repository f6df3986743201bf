/*
 * Gathers extension helpers for top insets, fragment back-stack navigation and toasts. The inset
 * helpers add ColorApp.launchCount to a view's top margin or padding. The stack helpers act
 * through the activity's supportFragmentManager. The toast helpers pass to ToastManager with
 * centred or top gravity.
 */
package app.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.cache.ToastManager
import com.minovex.vitacolor.ColorApp
import com.vitastudio.color.paint.free.coloring.number.R

fun View.addTopInsetMargin() {
    // Does nothing when launchCount is 0 or less. Each call adds launchCount again on top of the
    // current margin, so calling it twice shifts the view twice.
    if (ColorApp.launchCount > 0) {
        // A view without margin layout params starts from 0.
        val topMargin = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        this.setMarginTop(topMargin + ColorApp.launchCount)
    }
}

fun ViewGroup.addTopInsetPadding() {
    if (ColorApp.launchCount > 0) {
        // Also cumulative: each call adds launchCount to the current paddingTop.
        setPaddingRelative(paddingStart, paddingTop + ColorApp.launchCount, paddingEnd, paddingBottom)
    }
}

fun FragmentActivity.popToRootFragment() {
    // Pops by the first entry's name with POP_BACK_STACK_INCLUSIVE, so when that name is unique
    // the first entry and everything above it go. Nothing happens on an empty stack or when the
    // first entry has no name.
    if (this.supportFragmentManager.backStackEntryCount > 0) {
        val baseEntry: FragmentManager.BackStackEntry = this.supportFragmentManager.getBackStackEntryAt(0)
        baseEntry.name?.let { baseTagName ->
            val fragmentTransaction = this.supportFragmentManager.beginTransaction()
            this.supportFragmentManager.popBackStack(baseTagName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            fragmentTransaction.commitNowAllowingStateLoss()
        }
    }
}

@SuppressLint("RestrictedApi")
fun FragmentActivity.getTopFragment(): Fragment? {
    // The manager's added fragments; the last one in the list is treated as the top.
    val fragmentList = this.supportFragmentManager.fragments
    // Guarded so last() never gets an empty list.
    return if (fragmentList.isNotEmpty()) {
        fragmentList.last()
    } else {
        null
    }
}

fun FragmentActivity.isBackStackEmpty(): Boolean {
    return this.supportFragmentManager.backStackEntryCount == 0
}

fun Fragment.removeFragment() {
    activity?.run {
        val ft = supportFragmentManager.beginTransaction()
        // Before state is saved, the top back-stack entry is popped; after that, this fragment is
        // removed directly and committed allowing state loss.
        if (!isStateSaved) {
            this.supportFragmentManager.popBackStack()
        } else {
            ft.remove(this@removeFragment)
        }
        ft.commitAllowingStateLoss()
    }
}

fun String.showToast(timeout: Long = 5000, toastTop: Boolean = false) {
    // Always centred; only the timeout and the toastTop flag vary between calls.
    ToastManager.getInstance().showWithDefaults(message = this, gravity = Gravity.CENTER, timeOut = timeout, toastTop = toastTop)
}

fun String.showTopToast(toastTop: Boolean) {
    val activity = ColorApp.topActivity
    // The top margin is launchCount plus the s80 dimension; with no top activity the dimension
    // part is 0.
    val offset = activity?.resources?.getDimensionPixelOffset(R.dimen.s80) ?: 0
    ToastManager.getInstance()
            .showWithDefaults(message = this, toastTop = toastTop, topMargin = ColorApp.launchCount + offset, gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL)
}

fun Fragment.replaceWithAnimation(name: String, bundle: Bundle, targetFragment: BaseFragment<*, *>) {
    activity?.supportFragmentManager?.beginTransaction()?.apply {
        setCustomAnimations(
                R.anim.slide_in_right_to_left, R.anim.slide_out_left_to_right,
                R.anim.slide_in_right_to_left, R.anim.slide_out_left_to_right
        )
        addToBackStack(name)
        // Set before commit so the target has the bundle when it is created; mFromPageSource reads
        // "source_name" from it.
        targetFragment.arguments = bundle
        // add, not replace, keeps the current fragment alive underneath; addToBackStack(name) lets
        // back undo this, playing the last two animations on pop.
        add(android.R.id.content, targetFragment)
        commit()
    }
}
