/*
 * Shows a list of users from InviteAdapterViewModel.users in a toolbar screen. The view model's
 * LiveData feeds BlockedUsersAdapter, which binds each user into an avatar card and reports a row
 * tap back through onUserClick, while the toolbar's back button calls close(). The factory must be
 * set, by newInstance or by the fallback in onCreateView, before anything reads viewModel, because
 * the lazy viewModels delegate asks for it on first access.
 */
package nextscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.AvatarCardBinding
import app.binding.RecyclerToolbarBinding
import app.loading.DebouncedClickListener
import app.viewmodel.BaseFragment
import inviteadapter.InviteAdapterViewModel
import torvirex.AppComponent
import telvirix.hello.core.model.user.UserModel

/** The blocked users screen (from settings): one row per blocked person; a tap offers to unblock. */
class NextScreenFragment : BaseFragment() {

    private lateinit var factory: ViewModelProvider.Factory

    /**
     * Lazy: the factory lambda runs on the first read, in onViewCreated, after onCreateView has
     * made sure factory is set.
     */
    private val viewModel: InviteAdapterViewModel by viewModels { factory }

    private val binding get() = viewBinding as RecyclerToolbarBinding

    /**
     * Built with the fragment; the lambda reads viewModel only when a row is tapped, so it does
     * not force the view model early.
     */
    private val adapter = BlockedUsersAdapter { viewModel.onUserClick(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Recreated by the system without newInstance: the factory is built again, as settings build it.
        if (!::factory.isInitialized) factory = AppComponent.FACTORY.create().getFactories()
        viewBinding = RecyclerToolbarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setOnBackClickListener { viewModel.close() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Each emission replaces the whole list and rebinds every row.
        viewModel.users.observe(viewLifecycleOwner) { adapter.submit(it) }
    }

    private class BlockedUsersAdapter(private val onClick: (UserModel) -> Unit) : RecyclerView.Adapter<BlockedUsersAdapter.Holder>() {
        private var users: List<UserModel> = emptyList()

        fun submit(list: List<UserModel>) {
            users = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = users.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(AvatarCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val user = users[position]
            holder.binding.titleView.text = user.name
            holder.binding.subtitleView.text = user.nickname
            holder.binding.avatarView.loadUrl(user.picture.thumbnailUrl)
            // A new listener is set on every bind, so a recycled holder reports the user now at
            // its position, not one it showed earlier.
            holder.binding.root.setOnClickListener(DebouncedClickListener(300L) { onClick(user) })
        }

        class Holder(val binding: AvatarCardBinding) : RecyclerView.ViewHolder(binding.root)
    }

    companion object {
        fun newInstance(factory: ViewModelProvider.Factory) = NextScreenFragment().apply { this.factory = factory }
    }
}
