/*
 * Shows the conversation list screen and drives it from ConversationsListViewModel. The state
 * LiveData switches the screen between a progress bar, an empty-state container and the list. Item
 * clicks, the toolbar action and the create-chat button all route through the view model, which
 * does the loading and navigation. A scroll listener is registered only between onStart and
 * onStop. It toggles the toolbar shadow and asks for a sync near the list's end, while the initial
 * load starts only when onShow reports the screen as visible.
 */
package app.messenger.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.conversation.list.ConversationListAdapter
import app.loading.DebouncedClickListener
import app.loading.GlideUtils
import app.loading.applyInsets
import app.viewmodel.BaseFragment
import telvirix.hello.core.ui.navigation.OnShowFragmentListener
import telvirix.hello.databinding.FragmentConversationsListBinding

class ConversationsListFragment : BaseFragment(), OnShowFragmentListener {
    /**
     * The cast reads viewBinding from BaseFragment, so this must only be used after onCreateView
     * has assigned it.
     */
    private val binding: FragmentConversationsListBinding
        get() = viewBinding as FragmentConversationsListBinding

    /**
     * Created on first use, then shared by the view model factory and by both new-chat entry
     * points below.
     */
    private val repository by lazy {
        ConversationsViewModelFactory.create()
    }

    private val viewModel: ConversationsListViewModel by viewModels { repository.createFactory() }

    /**
     * Each click opens the tapped conversation, with Chat_list_screen passed as the analytics
     * source.
     */
    private val adapter by lazy {
        ConversationListAdapter(
            { viewModel.openConversation(it as telvirix.hello.core.model.messenger.ConversationModel, sourceScreen = "Chat_list_screen") },
            GlideUtils.with(this)
        )
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The shadow shows whenever the list can still scroll up, meaning it is not at its
            // top.
            binding.toolbar.setShadow(recyclerView.canScrollVertically(-1))

            // Returns without preloading when the RecyclerView has no layout manager.
            val lm = recyclerView.layoutManager as LinearLayoutManager? ?: return
            val lastVisible = lm.findLastVisibleItemPosition()
            val total = lm.itemCount

            // Load more once the list is scrolled close to its end
            if (lastVisible != RecyclerView.NO_POSITION && lastVisible > total - PRELOAD_DISTANCE) {
                // With 20 items and PRELOAD_DISTANCE 2, this runs only when the last visible
                // position is 19. Every scroll event at that point launches another sync.
                viewModel.refreshConversations()
            }
        }
    }

    override fun applyTopInset(topInset: Int) {
        // Sets the top inset as padding and resets the other three sides to zero.
        binding.toolbar.setPadding(0, topInset, 0, 0)
    }

    override fun applyBottomInset(bottomInset: Int) {
        binding.recyclerView.applyInsets(bottom = bottomInset)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentConversationsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onShow(isShow: Boolean) {
        if (isShow) {
            viewModel.loadInitialData()
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so a restart never registers the same listener twice.
        binding.recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onStop() {
        super.onStop()
        binding.recyclerView.removeOnScrollListener(scrollListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupInsets()

        binding.recyclerView.adapter = adapter
        binding.toolbar.setOnBackClickListener { requireActivity().onBackPressed() }
        binding.toolbar.setOnActionClickListener {
            viewModel.openNewChat(repository.createFactory())
        }
        // Taps within 300 ms of the previous one are ignored, so one burst of taps opens the flow
        // once.
        binding.createChatButton.setOnClickListener(DebouncedClickListener(300L) {
            viewModel.openNewChat(repository.createFactory())
        })

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is never touched without a view.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            dispatchState(state)
        }
    }

    private fun dispatchState(state: ConversationsListState) {
        when (state) {
            is ConversationsListState.Loading -> {
                binding.container.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            }

            is ConversationsListState.Loaded -> {
                binding.progressBar.visibility = View.GONE
                // On an empty list the adapter is not updated, so older items stay in it but
                // hidden behind the empty container.
                if (state.conversations.isEmpty()) {
                    binding.container.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                } else {
                    adapter.submitList(state.conversations)
                    binding.container.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {
        /**
         * Number of items from the end at which the scroll listener triggers a sync.
         */
        private const val PRELOAD_DISTANCE = 2

        fun newInstance(): ConversationsListFragment {
            return ConversationsListFragment()
        }
    }
}
