/*
 * Shows a searchable list of friends, backed by a view model built from a factory supplied at
 * creation. Text typed into the search field goes to the view model for filtering. Adapter item
 * actions pass ids to the view model's selection handler. Each list the view model publishes
 * replaces the adapter's items. The app bar gains elevation once the list is scrolled away from
 * its top.
 */
package app.friends

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.loading.setBottomSpacing
import app.messenger.conversation.ConversationsViewModelFactory
import app.resources.R
import app.viewmodel.BaseFragment
import app.viewmodel.MapViewModelFactory
import telvirix.hello.databinding.FragmentSelectFriendsBinding

class SelectFriendsFragment : BaseFragment() {

  /**
   * Set through newInstance, or in onCreateView on a recreated screen; the view model cannot be
   * built before it is assigned.
   */
  private lateinit var viewModelFactory: MapViewModelFactory

  private val viewModel: SelectFriendsViewModel by viewModels { viewModelFactory }
  /**
   * Lazy, so the bound reference to viewModel is taken only in onViewCreated, after onCreateView
   * has made sure the factory exists.
   */
  private val adapter: FriendsAdapter by lazy { FriendsAdapter(viewModel::toggleSelection) }

  private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return
      val firstItem = layoutManager.findFirstCompletelyVisibleItemPosition()
      // Position -1 also counts as scrolled, as when no row is fully visible or the list is empty,
      // so only a fully shown first row removes the elevation.
      val elevation = if (firstItem != 0) resources.getDimension(R.dimen.appBarElevation) else 0f
      binding.appBar.elevation = elevation
    }
  }

  /**
   * Casts the binding assigned in onCreateView, so it is usable only after that assignment.
   */
  private val binding: FragmentSelectFriendsBinding
    get() = viewBinding as FragmentSelectFriendsBinding

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    // Recreated by the system without newInstance: a new factory, as the chats list builds it.
    if (!::viewModelFactory.isInitialized) viewModelFactory = ConversationsViewModelFactory.create().createFactory()
    viewBinding = FragmentSelectFriendsBinding.inflate(inflater)
    return binding.root
  }

  override fun onStart() {
    super.onStart()
    // Added here and removed in onStop, so repeated start and stop cycles do not stack duplicate
    // listeners.
    binding.friendsRecycleView.addOnScrollListener(scrollListener)
  }

  override fun onStop() {
    binding.friendsRecycleView.removeOnScrollListener(scrollListener)
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.toolbar.binding.navButton.setOnClickListener {
      requireActivity().onBackPressed()
    }
    binding.toolbar.binding.searchEditText.addTextChangedListener(object : TextWatcher {

      override fun afterTextChanged(editable: Editable?) {
        // Runs after every edit, and the view model drops the results of earlier searches that
        // finish late.
        viewModel.filterFriends(editable.toString())
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }
    })
    binding.doneButton.visibility = View.GONE
    binding.friendsRecycleView.adapter = adapter
    // The progress indicator stays visible until the first list is observed, and that list may be
    // either unfiltered or filtered.
    binding.contentProgress.visibility = View.VISIBLE
    viewModel.getFriends().observe(viewLifecycleOwner, {
      adapter.setItems(it)
      binding.contentProgress.visibility = View.GONE
    })
  }

  override fun getOffsetViews(root: View) = arrayOf<View>(binding.coordinatorLayout)

  override fun applyBottomInset(bottom: Int) {
    binding.friendsRecycleView.setBottomSpacing(bottom = bottom)
  }

  companion object {

    fun newInstance(viewModelFactory: MapViewModelFactory): SelectFriendsFragment {
      val fragment = SelectFriendsFragment()
      fragment.viewModelFactory = viewModelFactory
      return fragment
    }
  }
}
