/*
 * Shows the activity feed and drives it from ActivityViewModel. The view model's state LiveData is
 * rendered as a loading bar, the list or an empty layout. Item taps, invite taps, reaching the
 * last row and the tab's first show are passed back to the view model. Paging works only while
 * started, because the scroll listener is attached in onStart and removed in onStop, and it relies
 * on the layout manager captured in onViewCreated.
 */
package activityfeed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import telvirix.hello.databinding.FragmentActivityBinding
import app.di2.AppComponent
import app.loading.DebouncedClickListener
import app.loading.GlideUtils
import app.loading.getTotalBottomSpacing
import app.loading.setBottomPadding
import app.ui.decoration.SectionDecoration
import app.viewmodel.BaseFragment
import telvirix.hello.core.ui.navigation.OnShowFragmentListener
import telvirix.hello.core.ui.navigation.navigation.TabNavigation
import adapter.ActivityAdapter
import adapter.SectionProvider
import java.lang.ref.WeakReference

class ActivityFragment : BaseFragment(), OnShowFragmentListener, TabNavigation.TabRootScreen {

    /**
     * Built lazily on first access, which is the viewModels factory call below.
     */
    private val repository: AppComponent by lazy {
        AppComponent.INITIALIZER.create()
    }
    private val viewModel: ActivityViewModel by viewModels { repository.component() }

    /**
     * Lazy, so it is first created when onViewCreated attaches it, and item clicks go straight to
     * the view model.
     */
    private val adapter: ActivityAdapter by lazy {
        ActivityAdapter(GlideUtils.with(this), viewModel::onActivityItemClick)
    }
    /**
     * Null when the RecyclerView's manager is not a LinearLayoutManager, which turns off paging in
     * scrollListener.
     */
    private var layoutManager: LinearLayoutManager? = null

    companion object {
        fun create(): ActivityFragment {
            return ActivityFragment()
        }

        /** The activity tab's screen under the name the main tabs open it by. */
        fun newInstance(): ActivityFragment = create()
    }

    private val binding: FragmentActivityBinding
        get() = viewBinding() as FragmentActivityBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setViewBinding(FragmentActivityBinding.inflate(inflater, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layoutManager = binding.recyclerView.layoutManager as? LinearLayoutManager

        binding.recyclerView.adapter = adapter
        // The decoration reaches the adapter only through a WeakReference.
        binding.recyclerView.addItemDecoration(SectionDecoration(SectionProvider(WeakReference(adapter))))

        binding.inviteFriendsButton.setOnClickListener(DebouncedClickListener(300L) {
            viewModel.onInviteFriendsClick()
        })

        // Tied to viewLifecycleOwner so renders stop once the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner) { renderState(it) }
    }

    override fun onStart() {
        super.onStart()
        // Added on each start and removed on each stop, so a restart never stacks a second copy of
        // the listener.
        binding.recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onStop() {
        binding.recyclerView.removeOnScrollListener(scrollListener)
        super.onStop()
    }

    override fun onReselect() {
        binding.recyclerView.smoothScrollToPosition(0)
    }

    override fun getScrollableView(): View = binding.recyclerView

    override fun getExtraViews(view: View): Array<View> = arrayOf(binding.toolbar)

    override fun onBottomSpacing(spacing: Int) {
        // The spacing argument is ignored, and the padding comes from getTotalBottomSpacing()
        // instead.
        binding.recyclerView.setBottomPadding(bottom = getTotalBottomSpacing())
    }

    override fun onShow(firstShow: Boolean) {
        // Later shows keep the current position and data, and only the first show resets to the
        // top and reloads.
        if (firstShow) {
            binding.recyclerView.scrollToPosition(0)
            viewModel.refresh()
        }
    }

    private fun renderState(state: ContentState) {
        when (state) {
            is ContentState.Loading -> {
                binding.recyclerView.isVisible = false
                binding.loadingBar.isVisible = true
                binding.contentLayout.isVisible = false
            }
            is ContentState.Content -> {
                adapter.setItems(state.items)
                // With 0 items the list is hidden and contentLayout shows, while with 3 items the
                // list shows and contentLayout hides.
                binding.recyclerView.isVisible = state.items.isNotEmpty()
                binding.loadingBar.isVisible = false
                binding.contentLayout.isVisible = state.items.isEmpty()
            }
        }
    }

    // Requests the next page once the last item becomes visible.
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // A local copy lets the null check smart-cast the mutable property.
            val layoutManager = layoutManager
            // With 20 items, a last visible position of 19 triggers loadMore, and every further
            // scroll callback at the end triggers it again.
            if ((layoutManager != null) && (layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1)) {
                viewModel.loadMore()
            }
        }
    }

}
