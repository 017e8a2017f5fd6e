package app.viewmodel

import app.loading.getBottomSpacing as loadingBottomSpacing
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.loading.LoadingViewModel
import app.loading.getNavigationBarHeight
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Base of the app's screens. It holds the screen's view binding (set in onCreateView, read back
 * cast to its type), hands the window insets to the screen's hooks, and runs delayed work only
 * while the view exists. Binding accessors and hooks go under the names the screens use.
 */
open class BaseFragment : Fragment() {

    private var bindingRef: Any? = null

    // ---------- the view binding, under every name the screens use ----------

    var viewBinding: Any?
        @JvmName("viewBindingProperty") get() = bindingRef
        @JvmName("viewBindingProperty") set(value) { bindingRef = value }
    var rawBinding: Any?
        @JvmName("rawBindingProperty") get() = bindingRef
        @JvmName("rawBindingProperty") set(value) { bindingRef = value }

    fun getViewBinding(): Any? = bindingRef
    fun setViewBinding(binding: Any?) { bindingRef = binding }
    fun viewBinding(): Any? = bindingRef
    fun rawBinding(): Any? = bindingRef
    fun setBinding(binding: Any?) { bindingRef = binding }
    fun attachBinding(binding: Any?) { bindingRef = binding }
    fun setBindingInstance(binding: Any?) { bindingRef = binding }
    fun getBindingInstance(): Any? = bindingRef
    fun getStoredBinding(): Any? = bindingRef
    var savedState: Any?
        @JvmName("savedStateProperty") get() = bindingRef
        @JvmName("savedStateProperty") set(value) { bindingRef = value }
    fun getBindingObject(): Any? = bindingRef
    fun getCurrentBinding(): Any? = bindingRef
    fun currentBinding(): Any? = bindingRef
    fun attachedBinding(): Any? = bindingRef
    fun binder(): Any? = bindingRef

    /** Drops the binding of a view that is going away. */
    fun releaseViews() { bindingRef = null }

    /** A binding made from the view, once per view. */
    fun <T> viewBinding(bind: (View) -> T): ReadOnlyProperty<Fragment, T> = object : ReadOnlyProperty<Fragment, T> {
        private var boundView: View? = null
        private var value: T? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            val view = thisRef.requireView()
            if (boundView !== view) {
                value = bind(view)
                boundView = view
            }
            @Suppress("UNCHECKED_CAST")
            return value as T
        }
    }

    // ---------- window insets ----------

    /** The bottom system inset (navigation bar), in px. */
    var bottomInset: Int = 0
        private set

    fun bottomInset(): Int = bottomInset

    /** The top system inset (status bar), in px, as last dispatched. */
    var topSpacing: Int = 0
        private set

    /** The space a screen keeps free at its bottom: the navigation bar plus the base spacing (app.loading). */
    val bottomSpacing: Int
        get() = loadingBottomSpacing()

    /** Keeps the screen's binding (the same slot as viewBinding). */
    fun setBinder(binding: Any?) { bindingRef = binding }

    /** Hands the window insets to the screen's hooks (setupInsets under the name the settings screens use). */
    fun setupViews() = setupInsets()

    /** The height of a toolbar, in px. */
    fun getToolbarOffset(): Int {
        val value = TypedValue()
        if (!requireContext().theme.resolveAttribute(android.R.attr.actionBarSize, value, true)) return 0
        return TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInsets()
    }

    /** Hands the window insets to the hooks below now and whenever they change. */
    fun setupInsets() {
        val root = view ?: return
        bottomInset = getNavigationBarHeight()
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            dispatchInsets(root, bars.top, bars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(root)
    }

    fun initViews() = setupInsets()

    /** setupInsets under the name the people picker calls. */
    fun applyInsets() = setupInsets()

    private fun dispatchInsets(root: View, top: Int, bottom: Int) {
        bottomInset = bottom
        topSpacing = top
        applyTopInset(top)
        applyInsets(top)
        applyTopPadding(top)
        setTopInset(top)
        setTopOffset(top)
        setToolbarPadding(top)
        listOf(getTopInsetViews(root), getStatusBarViews(root), getExtraViews(root), getScrollTargetViews(root),
            insetViews(root), getInsetViews(root), getToolbarViews(root), getOffsetViews(root))
            .flatMap { it.filterNotNull() }
            .forEach { it.setPadding(it.paddingLeft, top, it.paddingRight, it.paddingBottom) }
        applyBottomInset(bottom)
        onBottomSpacing(bottom)
        onNavigationBarInset(bottom)
        applyWindowInsets(bottom)
        applyBottomPadding(bottom)
        setBottomSpace(bottom)
        setBottomPadding(bottom)
        onBottomInsetChanged(bottom)
        adjustRemovePanelMargin(bottom)
        listOfNotNull(scrollTarget(), getScrollableView(), getScrollingView(), scrollTargetView, getRecyclerView()).forEach {
            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, bottom)
        }
    }

    // Hooks for the screens: the top inset (status bar) and the views it pads ...
    protected open fun applyTopInset(top: Int) {}
    protected open fun applyInsets(top: Int) {}
    protected open fun applyTopPadding(value: Int) {}
    protected open fun setTopInset(inset: Int) {}
    protected open fun setTopOffset(offset: Int) {}
    protected open fun setToolbarPadding(padding: Int) {}
    protected open fun getTopInsetViews(root: View): Array<out View?> = emptyArray()
    protected open fun getStatusBarViews(root: View): Array<out View?> = emptyArray()
    protected open fun getExtraViews(view: View): Array<out View?> = emptyArray()
    protected open fun getScrollTargetViews(root: View): Array<out View?> = emptyArray()
    protected open fun insetViews(root: View): Array<out View?> = emptyArray()
    protected open fun getInsetViews(root: View): Array<out View?> = emptyArray()
    protected open fun getToolbarViews(root: View): Array<out View?> = emptyArray()
    protected open fun getOffsetViews(root: View): Array<out View?> = emptyArray()

    // ... the bottom inset (navigation bar) and the scrolling view it pads.
    protected open fun applyBottomInset(bottom: Int) {}
    protected open fun onBottomSpacing(spacing: Int) {}
    protected open fun onNavigationBarInset(margin: Int) {}
    protected open fun applyWindowInsets(insetBottom: Int) {}
    protected open fun applyBottomPadding(value: Int) {}
    protected open fun setBottomSpace(height: Int) {}
    protected open fun setBottomPadding(paddingBottom: Int) {}
    protected open fun onBottomInsetChanged(result: Int) {}
    protected open fun adjustRemovePanelMargin(insetY: Int) {}
    protected open fun scrollTarget(): View? = null
    protected open fun getScrollableView(): View? = null
    protected open fun getScrollingView(): View? = null
    protected open fun getRecyclerView(): View? = null
    protected open val scrollTargetView: View? get() = null
    open var scrollEnabled: Boolean = true

    // Hooks with no part in the insets: the views a screen animates, lets touch, focuses or closes with.
    protected open fun getViewsToAnimate(root: View): Array<out View?> = emptyArray()
    protected open fun getAnimatedViews(root: View): Array<out View?> = emptyArray()
    protected open fun getTransitionViews(root: View): Array<out View?> = emptyArray()
    protected open fun getTargetViews(root: View): Array<out View?> = emptyArray()
    protected open fun getTouchableViews(root: View): Array<out View?> = emptyArray()
    protected open fun getControlViews(root: View): Array<out View?> = emptyArray()
    protected open fun getFocusViews(root: View): Array<out View?> = emptyArray()
    protected open fun getCloseViews(view: View): Array<out View?> = emptyArray()
    protected open fun getVisibleViews(root: View): Array<out View?> = emptyArray()
    protected open fun contentViews(root: View): Array<out View?> = emptyArray()
    protected open fun setToolbarTitle(toolbarTitleRes: Int) {}

    /** The name the screen is recorded under in the back stack (AppRouter.backTo). */
    open fun getScreenTag(): String = javaClass.name

    // ---------- work run later, only while the view exists ----------

    private val handler = Handler(Looper.getMainLooper())

    fun runDelayed(action: () -> Unit, delayMillis: Long) {
        handler.postDelayed({ if (view != null) action() }, delayMillis)
    }

    fun postDelayed(action: () -> Unit, delayMillis: Long) = runDelayed(action, delayMillis)
    fun postDelayedAction(action: () -> Unit, delayMillis: Long) = runDelayed(action, delayMillis)
    fun postDelayedToView(action: () -> Unit, delayMillis: Long) = runDelayed(action, delayMillis)
    fun postToView(action: () -> Unit) = runDelayed(action, 0)
    fun runOnView(action: () -> Unit) = runDelayed(action, 0)

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /** The view model shared by the activity's screens (the bottom bar's visibility). */
    fun sharedViewModel(): LoadingViewModel = activityViewModels<LoadingViewModel>().value

    /** The main tabs' bottom bar, shown or hidden through the activity's shared view model. */
    fun bottomBar(): BottomBar = BottomBar { sharedViewModel().setBottomNavigationVisible(it) }

    fun interface BottomBar {
        fun setVisible(visible: Boolean)
    }

    /** An observer running [onChanged] for each value. */
    class LiveDataObserver<T>(private val onChanged: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) = onChanged.invoke(value)
    }

    /** The same observer, under the name the Java screens use. */
    class ObserverWrapper<T>(private val onChanged: (T) -> Unit) : Observer<T> {
        override fun onChanged(value: T) = onChanged.invoke(value)
    }
}
