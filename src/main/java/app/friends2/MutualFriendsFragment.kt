/*
 * Shows the mutual friends of the profile held by the ProfileComponent passed to newInstance, as a
 * list fed by FriendsViewModel. The component supplies both the view model factory and the name in
 * the toolbar title, so every use of viewModel depends on it being set first. onActivityCreated
 * wires the adapter, padding, back button and the items observer, while onStart and onStop add and
 * remove the scroll listener. That listener toggles the toolbar shadow and asks the view model to
 * refresh once the last row is visible.
 */
package app.friends2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.loading.getBottomSpacing
import app.loading.getTotalBottomSpacing
import app.loading.setBottomSpacing
import app.resources.R
import app.viewmodel.BaseFragment
import com.bumptech.glide.request.RequestOptions
import telvirix.hello.databinding.FragmentMutualFriendsBinding
import profile.ProfileComponent
import transformations.AvatarBorder
import transformations.CircleTransformation
import ui.adapter.DelegateListAdapter

class MutualFriendsFragment : BaseFragment() {

    /**
     * Set only by newInstance and not kept in the arguments bundle, so a fragment recreated by the
     * system comes back without it.
     */
    private lateinit var component: ProfileComponent

    companion object {
        fun newInstance(component: ProfileComponent): MutualFriendsFragment {
            val fragment = MutualFriendsFragment()
            fragment.component = component
            return fragment
        }
    }

    private val binding
        get() = viewBinding as FragmentMutualFriendsBinding

    /**
     * The factory is read from component when viewModel is first used, which throws if component
     * was never set; onActivityCreated checks for that before anything touches viewModel or
     * friendsAdapter.
     */
    private val viewModel: FriendsViewModel by viewModels { component.factories }
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            binding.toolbar.setShadow(recyclerView.canScrollVertically(-1))
            // A null layout manager ends the callback after the shadow update.
            val manager = recyclerView.layoutManager as LinearLayoutManager? ?: return
            // close to the end of the list
            if (manager.findLastVisibleItemPosition() > manager.itemCount - 2) {
                viewModel.refresh()
            }
        }
    }
    /**
     * Built on first use and then shared by every avatar the adapter binds: circle crop plus a
     * border drawn from the error drawable, with no fade-in.
     */
    private val avatarOptions by lazy {
        val stroke = R.drawable.avatar_error
        return@lazy RequestOptions()
            .dontAnimate()
            .transform(CircleTransformation(), AvatarBorder(stroke))
            .error(stroke)
            .placeholder(R.drawable.avatar_placeholder)
    }
    /**
     * Row callbacks go straight to the view model, so creating the adapter also creates viewModel.
     */
    private val friendsAdapter by lazy {
        DelegateListAdapter(
            avatarOptions,
            viewModel::openProfile,
            viewModel::openOptionsPicker,
            viewModel::onStateClick
        )
    }

    override fun getRecyclerView() = binding.recyclerView

    override fun getToolbarViews(root: View) = arrayOf<View>(binding.toolbar)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentMutualFriendsBinding.inflate(inflater)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Recreated by the system without newInstance: the profile is gone, so the screen closes
        // as its back button does, once the activity has been rebuilt.
        if (!::component.isInitialized) {
            // Posted so that the back press runs after the current lifecycle callback has
            // returned.
            requireView().post { activity?.onBackPressed() }
            return
        }
        binding.recyclerView.adapter = friendsAdapter
        // The initial padding leaves room for the toolbar offset as well as the bottom spacing;
        // applyInsets later replaces it with the total bottom spacing.
        binding.recyclerView.setBottomSpacing(paddingBottom = getToolbarOffset() + getBottomSpacing())
        binding.toolbar.setOnBackClickListener { requireActivity().onBackPressed() }
        viewModel.items.observe(viewLifecycleOwner, Observer {
            friendsAdapter.submitList(it.pages)
        })
        binding.toolbar.setTitle(resources.getString(R.string.mutual_friends_title, component.profile.firstName)
        )
    }

    override fun onStart() {
        super.onStart()
        binding.recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onStop() {
        binding.recyclerView.removeOnScrollListener(scrollListener)
        super.onStop()
    }

    override fun applyInsets(height: Int) {
        binding.recyclerView.setBottomSpacing(paddingBottom = getTotalBottomSpacing())
    }
}

/** The friends pages hold their rows as Any; the delegate list adapter takes the ListItem rows among them. */
private fun DelegateListAdapter.submitList(rows: List<Any>) = submitList(rows.filterIsInstance<sections.ListItem>())
