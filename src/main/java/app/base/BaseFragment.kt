/*
 * Ties a ViewBinding and a ViewModel to the Android fragment lifecycle. onCreate fetches the view
 * model for the subclass's class. onCreateView builds the binding through createBinding and
 * subscribes a ChangeObserver to the view model's events, so posted values reach initViews while a
 * view exists. onViewCreated registers an optional back callback, runs onFirstLaunch or
 * onRepeatLaunch depending on ScreenSize.getSizeClass, and then calls onViewReady. onResume calls
 * onFirstResume once per instance, and onDestroyView clears the binding, so subclasses must
 * null-check it.
 */
package app.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import analytics.event2.ScreenEvent
import app.beltavo.ColoringFragment
import app.util2.ScreenSize
import tracking.EventTracker

abstract class BaseFragment<T : ViewBinding, V : BaseViewModel> : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so code outside that window must use
     * safe calls.
     */
    var binding: T? = null
    lateinit var viewModel: V
    /**
     * Set on the first onResume and never reset, so onFirstResume runs once per fragment instance,
     * not once per view.
     */
    private var resumed = false
    /**
     * Built with key DEFAULT_FLAG, so ChangeObserver calls initViews on every change. The same
     * instance is reused for each new view, which is what lets removeObserver in onDestroy find
     * it.
     */
    private val observer = ChangeObserver(this, DEFAULT_FLAG)

    /**
     * Read from the arguments on first access only, falling back to "void" when the arguments or
     * the "source_name" key are missing; arguments set after that first read are not seen.
     */
    val mFromPageSource: String by lazy {
        arguments?.getString("source_name") ?: "void"
    }
    var hostActivity: FragmentActivity? = null


    abstract fun getScreenName(): String

    /**
     * Screen event
     */
    fun logScreenEvent(paramsFromPageSource: String?) {
        // Builds the event from the screen name and a source, preferring the passed source and
        // falling back to mFromPageSource, then sends it through EventTracker.
        ScreenEvent(8).apply {
            params.putString("scr_name", getScreenName())
            params.putString("source", paramsFromPageSource ?: mFromPageSource)
            params.putString("id", "void")
            EventTracker.send(this)
        }
    }

    open fun onPageEnter() {

    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // Precondition: the host context must be a FragmentActivity, otherwise this cast throws
        // ClassCastException.
        hostActivity = context as FragmentActivity
    }

    abstract fun createBinding(): T

    open fun onFirstResume() {}

    abstract fun getViewModelClass(): Class<V>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment's ViewModelStore, so it outlives view recreation and is shared
        // by every view this fragment creates.
        viewModel = ViewModelProvider(this).get(getViewModelClass())
    }

    /**
     * Called whenever the view model's events post a value.
     */
    abstract fun initViews()

    open fun onRepeatLaunch() {

    }

    open fun onFirstLaunch() {
    }

    open fun onPrepare() {
    }

    // True while the fragment has no view lifecycle: before its view is created or after it is destroyed.
    fun isViewDestroyed(): Boolean = viewLifecycleOwnerLiveData.value == null

    /**
     * True when the fragment is not attached or is being removed, which tells callers to skip UI
     * work.
     */
    val isGone: Boolean
        get() = !isAdded || isRemoving

    open fun onViewReady() {

    }

    open fun onBackPressed() {
    }

    open fun shouldInterceptBack(): Boolean {
        // By default only ColoringFragment intercepts back; other subclasses must override this
        // for onBackPressed to be called.
        return this is ColoringFragment
    }

    /* Lifecycle */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = createBinding()
        // A clickable root consumes touches, so taps do not fall through to a fragment lying
        // underneath, as happens when replaceWithAnimation adds one over another.
        binding?.root?.isClickable = true
        // viewModel is set in onCreate, which runs before onCreateView. The view is the
        // lifecycle owner, so observing stops when this fragment's view is destroyed and starts
        // again with each new view.
        if (this::viewModel.isInitialized) {
            viewModel.events.observe(viewLifecycleOwner, observer)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment, which can outlive its view, does not keep the destroyed view
        // hierarchy alive.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guard needed because onDestroy can run even when onCreate failed before assigning
        // viewModel.
        if (this::viewModel.isInitialized) viewModel.events.removeObserver(observer)
    }

    override fun onResume() {
        super.onResume()
        if (!resumed) {
            resumed = true
            onFirstResume()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    final override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    @SuppressLint("ClickableViewAccessibility")
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (shouldInterceptBack()) {
            // Tied to viewLifecycleOwner, so the callback goes away with the view and a recreated
            // view registers a fresh one.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            })
        }

        // Size class 1 runs onFirstLaunch and 2 runs onRepeatLaunch; any other value runs neither,
        // and getSizeClass may be queried twice.
        if (ScreenSize.getSizeClass() == 1) {
            onFirstLaunch()
        } else if (ScreenSize.getSizeClass() == 2) {
            onRepeatLaunch()
        }

        // Runs after the launch hook, on every view creation.
        onViewReady()
    }

    final override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }

    companion object {
        /**
         * The key that ChangeObserver maps to initViews.
         */
        const val DEFAULT_FLAG = 0
    }
}
