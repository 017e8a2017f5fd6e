/*
 * Shows a form for reporting a target and closing the screen once the report is handled. The
 * fragment must be built through newInstance or create, which set component before state or
 * viewModel are read; state supplies the target, type, category and feed details, and the view
 * model receives them together with the typed message and the block-user checkbox. Submitting
 * disables the toolbar option and hands everything to ReportViewModel, which closes the chain
 * afterwards. Scroll and layout listeners are added in onStart and removed in onStop, tinting the
 * toolbar while scrolled and lifting the bottom space above the soft keyboard.
 */
package sk

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import app.binding.FragmentReportBinding
import app.resources.StringResources
import telvirix.hello.core.model.report.ReportType
import app.loading.DebouncedClickListener
import app.loading.getNavigationBarHeight
import app.loading.setBottomMargin
import app.loading.setPaddings
import app.loading.setSize
import app.loading.showKeyboardDelayed
import app.viewmodel.BaseFragment
import report.ReportGraph

class ReportFragment : BaseFragment() {
    companion object {
        fun newInstance(component: ReportGraph): ReportFragment =
            ReportFragment().apply {
                this.component = component
            }

        fun create(component: ReportGraph): ReportFragment = newInstance(component)
    }

    private lateinit var component: ReportGraph

    /**
     * Lazy, so reportApi is first called after newInstance has assigned component.
     */
    private val state by lazy { component.reportApi() }

    /**
     * The view model factory also comes from component, so the same ordering rule applies.
     */
    private val viewModel: ReportViewModel by viewModels { component.factories() }

    override fun setTopInset(inset: Int) = binding.trueToolbarView.setPaddings(top = inset)

    override fun setBottomSpace(height: Int) = binding.bottomSpace.setSize(height = height)

    /**
     * Valid only after setBinder in onCreateView; reading it earlier casts whatever binder() held
     * before.
     */
    private val binding get() = binder() as FragmentReportBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        setBinder(FragmentReportBinding.inflate(inflater, container, false))
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        binding.scrollView.setOnScrollChangeListener(scrollListener)
        // Each listener added here has a matching removal in onStop, so a start/stop cycle never
        // stacks duplicates.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onStop() {
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        // The null is cast so that the NestedScrollView overload is chosen rather than the View
        // one.
        binding.scrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        val binding = binding
        // Focuses the message field and opens the keyboard after a 100 ms delay.
        binding.messageEditText.showKeyboardDelayed(100)

        val toolbarView = binding.trueToolbarView
        val type = state.reportType()
        // The title follows the report type; if the fragment has no context the title is null.
        toolbarView.setTitle(
            when (type) {
                is ReportType.Comment -> context?.getString(StringResources.reportCommentTitle)
                is ReportType.Person -> context?.getString(StringResources.reportPersonTitle)
                is ReportType.Post -> context?.getString(StringResources.reportPostTitle)
                is ReportType.Reply -> context?.getString(StringResources.reportReplyTitle)
                is ReportType.Thread -> context?.getString(StringResources.reportThreadTitle)
                else -> context?.getString(StringResources.reportTitle)
            }
        )

        binding.trueToolbarView.setOnOptionClickListener {
            // Disabled before submitting so further taps cannot send the report again; the view
            // model closes the screen when it finishes.
            binding.trueToolbarView.setOptionEnabled(false)
            viewModel.submitReport(targetId = state.targetId(),
                text = binding.messageEditText.text.toString(),
                blockUser = binding.checkBox.isChecked,
                type = state.reportType(),
                sourceId = state.sourceId(),
                feedIndex = state.feedIndex(),
                feedType = state.feedType(),
                parentSourceId = state.parentSourceId(),
                category = state.reportCategoryType())
        }

        binding.trueToolbarView.setOnBackClickListener {
            viewModel.finishChain()
        }

        // Taps on the overlay toggle the checkbox, ignoring repeats within 300 ms; its state
        // becomes blockUser.
        binding.checkBoxOverlay.setOnClickListener(DebouncedClickListener(300L) {
            binding.checkBox.toggle()
        })
    }

    /**
     * Shows the toolbar shadow whenever content is scrolled: at scrollY 0 it is off, at 1 or more
     * it is on.
     */
    private var scrollListener = NestedScrollView.OnScrollChangeListener { _: NestedScrollView,
                                                                           _: Int,
                                                                           scrollY: Int,
                                                                           _: Int,
                                                                           _: Int ->
        binding.trueToolbarView.setShadow(scrollY > 0)
    }

    // Keeps the bottom space above the soft keyboard.
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Skips the update when the fragment has no view.
        view?.let { view ->
            val r = Rect()
            view.getWindowVisibleDisplayFrame(r)
            // Keyboard height above the navigation bar, e.g. root 2400, visible bottom 1500,
            // navigation bar 100 gives 800; with the keyboard closed, bottom 2300 gives 0.
            val diff = view.rootView.height - r.bottom - getNavigationBarHeight()
            binding.bottomSpace.setBottomMargin(diff)
        }
    }
}
