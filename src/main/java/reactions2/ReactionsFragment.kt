/*
 * Shows a paged list of reacting users in a RecyclerView, with rows built by ReactionsAdapter and
 * row taps forwarded through ReactionCallbacks to ReactionsViewModel. The view model's result
 * LiveData drives both the adapter's items and the pluralised count in the toolbar title. A scroll
 * listener, added in onStart and removed in onStop, toggles the toolbar shadow and calls refresh
 * near the list end. Instances must come from create, because the view model factory reads
 * component.
 */
package reactions2

import adapters.ReactionCallbacks
import adapters.ReactionsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import components.ReactionsComponent
import databinding.FragmentReactionsBinding
import app.di3.AppContainer
import extensions.getTotalBottomSpacing
import extensions.setPaddings
import app.resources.PluralResources
import app.resources.ResourceIds
import transformations.CropTransformation
import transformations.OverlayTransformation

class ReactionsFragment: BaseFragment() {

    /**
     * Assigned only in create; reading viewModel before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var component: ReactionsComponent

    private var bottomSheet: BottomSheetDialog? = null

    /**
     * The owner producer is the fragment itself, so the view model lives as long as this fragment,
     * and the component supplies its factory.
     */
    private val viewModel by viewModels<ReactionsViewModel>(
        { this },
        factoryProducer = { component.viewModelFactory() }
    )

    /**
     * Lazy, so Glide.with(this) runs at first use in onActivityCreated, when the fragment is
     * attached.
     */
    private val adapter by lazy {
        ReactionsAdapter(
            AppContainer.get().userProvider(),
            requestOptions,
            Glide.with(this),
            callbacks
        )
    }

    /**
     * Valid only after onCreateView has stored the binding.
     */
    private val binding get() = getViewBinding() as FragmentReactionsBinding

    /**
     * The lambdas read viewModel only when a row is tapped, not when the fragment is built.
     */
    private val callbacks = ReactionCallbacks(
        { uid ->  viewModel.openProfile(uid) },
        { uid ->  viewModel.onItemSelected(uid) },
        { uid ->  viewModel.toggleFriendRequest(uid) }
    )

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            // setting shadow
            binding.toolbar.setShadow(recyclerView.canScrollVertically(-1))

            // Returns early when no layout manager is set.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return

            // lazy load
            val finishedLoading = layoutManager.findLastVisibleItemPosition() > layoutManager.itemCount - 2
            // With 20 items this is true only when position 19, the last row, is visible. Each
            // scroll event there calls refresh again.
            if (finishedLoading)
                viewModel.refresh()

        }

    }

    private val requestOptions by lazy {
        RequestOptions()
            .centerCrop()
            .transform(
                CropTransformation(),
                OverlayTransformation(ResourceIds.defaultAvatar)
            )
            .error(ResourceIds.defaultAvatar)
            .placeholder(ResourceIds.avatarPlaceholder)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // set the adapter to list
        binding.recyclerView.adapter = adapter

        // back pressed
        binding.toolbar.setOnBackClick {
            requireActivity().onBackPressed()
        }

        viewModel.result.observe(viewLifecycleOwner) { page ->

            adapter.setItems(page.items)

            // totalCount both selects the plural form and fills the format argument, e.g. 1 or 5.
            binding.toolbar.setTitle(
                resources.getQuantityString(
                    PluralResources.reactionCount,
                    page.totalCount,
                    page.totalCount
                )
            )

        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must be stored before binding.root is read through the getter.
        setViewBinding(FragmentReactionsBinding.inflate(inflater))
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // lazy load
        binding.recyclerView.addOnScrollListener(scrollListener)

    }

    override fun onStop() {

        bottomSheet?.dismiss()
        bottomSheet = null

        // Pairs with the add in onStart, so a restart does not attach the listener twice.
        binding.recyclerView.removeOnScrollListener(scrollListener)
        super.onStop()

    }

    protected override fun getScrollingView(): View = binding.recyclerView

    protected override fun getTopInsetViews(root: View) =
        arrayOf<View>(binding.toolbar)

    protected override fun onBottomInsetChanged(result: Int) {

        // The padding comes from getTotalBottomSpacing, not from result.
        binding.recyclerView.setPaddings(
            bottom = getTotalBottomSpacing()
        )

    }

    companion object {

        fun create(component: ReactionsComponent, sourceScreen: String): ReactionsFragment {

            // Sets component before the fragment is returned, and records the source screen in
            // analytics at creation time.
            ReactionsFragment().also {
                it.component = component
                AppContainer.get().analytics().setSourceScreen(sourceScreen)
                return it
            }

        }

    }

}
