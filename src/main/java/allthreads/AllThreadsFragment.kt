/*
 * Shows the thread list screen, with rows rendered by a FeedAdapter whose open and pin callbacks
 * come from the view model. The view model comes from the component's factory. The view model's
 * thread LiveData drives the adapter's list. The toolbar's back button goes back through the
 * activity. Its action button records an analytics event, then asks the view model to open the
 * filter sheet. The view model's LiveData is observed only after the binding has been inflated and
 * the adapter attached.
 */
package allthreads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.comments.FeedAdapter
import app.di3.AppContainer
import app.loading.applyPadding
import app.loading.totalBottomSpacing
import app.ui.decoration.StickyHeaderItemDecoration
import app.viewmodel.BaseFragment
import telvirix.hello.databinding.FragmentAllThreadsBinding
import java.lang.ref.WeakReference

/**
 * component is set through newInstance; when the system recreates the fragment without it, the
 * viewModels factory falls back to the application component.
 */
class AllThreadsFragment : BaseFragment() {

    companion object {
        fun newInstance(component: AppComponent): AllThreadsFragment {
            return AllThreadsFragment().also {
                it.component = component
            }
        }
    }

    private lateinit var component: AppComponent

    private val viewModel: AllThreadsViewModel by viewModels {
        if (::component.isInitialized) component.viewModelFactory()
        else AppComponent.FACTORY.component.viewModelFactory()
    }

    /**
     * Built lazily on first use in onViewCreated and kept as a fragment field, so the same adapter
     * is reused if the view is recreated; its two lambdas route row taps and pin toggles straight
     * to the view model.
     */
    private val adapter by lazy {
        FeedAdapter(
            viewModel.openThreadAction,
            viewModel.pinToggleAction
        )
    }

    /**
     * Only usable after onCreateView has stored the inflated binding in viewBinding; calling it
     * earlier makes the cast fail.
     */
    private val binding: FragmentAllThreadsBinding
        get() = viewBinding as FragmentAllThreadsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentAllThreadsBinding.inflate(inflater, container, false)
            .also { viewBinding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setOnBackClick {
                requireActivity().onBackPressed()
            }
            toolbar.setOnActionClick {
                AppContainer.appComponent.feedAnalytics.trackAllThreadsScreenOpen()
                viewModel.openFilterSheet()
            }
            allThreadsRecyclerView.adapter = adapter
            allThreadsRecyclerView.setHasFixedSize(true)
            // The sticky header decoration reaches the adapter only through a WeakReference, so it
            // does not keep the adapter reachable by itself.
            allThreadsRecyclerView.addItemDecoration(
                StickyHeaderItemDecoration(
                    StickyHeaderCallback(
                        WeakReference(adapter)
                    )
                )
            )
        }

        // Tied to the view lifecycle rather than the fragment, so updates stop when the view is
        // destroyed. The first list received is the single loading placeholder the view model
        // starts with.
        viewModel.threads.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }

    override fun getRecyclerView(): View? = binding.allThreadsRecyclerView

    override fun getTransitionViews(root: View): Array<View> = arrayOf(binding.toolbar)

    override fun applyWindowInsets(insetBottom: Int) {
        binding.allThreadsRecyclerView.applyPadding(bottom = totalBottomSpacing)
    }

}
