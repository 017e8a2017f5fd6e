/*
 * Wires the onboarding people picker's views to NuxPeoplePickerViewModel. Its rows LiveData fills
 * a horizontal strip and its items LiveData fills the main list, both through the same Rows
 * adapter, while search text, button taps and the contacts permission result are forwarded to the
 * view model. bind decides, per item type, what a row shows and what a tap does; for a
 * ProcessingItem the button walks from Send to Failed and back. The component must be set by
 * newInstance before onViewCreated, where the lazy view model is first built from it.
 */
package onboarding.peoplepicker

import android.Manifest
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.StringItem
import app.binding.FragmentNuxPeoplePickerBinding
import app.loading.DebouncedClickListener
import app.onboarding.di.OnboardingComponent
import app.onboarding.presenter.OnboardingRepository.UserScope
import app.people.ProcessingState
import app.resources.StringResources
import app.user.AvatarModel
import app.user.NoContacts
import app.user.PermissionRequest
import app.user.SearchEmpty
import app.viewmodel.BaseFragment
import picker.PickerItem
import picker.PlaceholderItem
import picker.ProcessingItem
import sections.ListItem
import telvirix.hello.core.ui.navigation.OnBackPressable

/**
 * The onboarding people picker (NuxPeoplePickerViewModel): the row of picked people, a contacts
 * search, and the list of friend requests, suggested app users and phone contacts. A person is added
 * or invited from their row (the request waits 5 s, during which a second tap takes it back);
 * Skip goes on without picks, Done sends them. Either way the main screen opens.
 */
class PeoplePickerFragment2 : BaseFragment(), OnBackPressable {

    /**
     * Read by the view model's factory and by the Skip click, which passes its onboardingType.
     */
    private lateinit var component: OnboardingComponent

    private val viewModel by viewModels<NuxPeoplePickerViewModel> { component.createComponent() }

    private val binding get() = getViewBinding() as FragmentNuxPeoplePickerBinding

    /**
     * Registered as a field so it exists before the fragment starts, as the activity result API
     * requires; only a grant loads contacts, and a denial does nothing here.
     */
    private val contactsPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) viewModel.loadContacts()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setViewBinding(FragmentNuxPeoplePickerBinding.inflate(inflater, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag changes only each row's layout in onCreateViewHolder; both lists bind through
        // the same bind.
        val rows = Rows(horizontal = true)
        val list = Rows(horizontal = false)
        binding.rowsRecyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rowsRecyclerView.adapter = rows
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = list
        binding.searchEditText.setHint(StringResources.nuxPickerSearchHint)
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit, including one that empties the field, sends the whole current text.
            override fun afterTextChanged(s: Editable?) = viewModel.onSearchTextChanged(s.toString())
        })
        binding.skipButton.setText(StringResources.nuxPickerSkip)
        binding.skipButton.setOnClickListener(DebouncedClickListener(5000L) {
            viewModel.onContinueClicked(component.onboardingType)
        })
        binding.doneButton.setText(StringResources.nuxPickerDone)
        // Done stays disabled until hasPermission emits true; below, its state follows that flag
        // alone, not the number of picks.
        binding.doneButton.isEnabled = false
        binding.doneButton.setOnClickListener(DebouncedClickListener(5000L) { viewModel.finishOnboarding() })
        viewModel.rows.observe(viewLifecycleOwner) { rows.submit(it) }
        viewModel.items.observe(viewLifecycleOwner) { list.submit(it) }
        viewModel.hasPermission.observe(viewLifecycleOwner) { binding.doneButton.isEnabled = it }
    }

    /** Back does not leave the picker: Skip or Done end the onboarding. */
    override fun onBackPressed(): Boolean = true

    /**
     * Both Send and Failed taps use this mapping: global items go out as GLOBAL_USER, all others
     * as USER.
     */
    private fun scope(item: ProcessingItem) = if (item.isGlobal) UserScope.GLOBAL_USER else UserScope.USER

    /** A row: its text and, for people, the action it offers. */
    private fun bind(row: RowHolder, item: ListItem) {
        // Holders are recycled, so the button's visibility and the row's click are reset first,
        // and every branch then sets what its item needs. A hidden button's old listener can stay,
        // since a GONE view gets no clicks.
        row.button.visibility = View.VISIBLE
        row.root.setOnClickListener(null)
        // The first matching is-branch wins, so an item that matches two types takes the earlier
        // branch.
        when (item) {
            is StringItem -> { row.text.text = item.key; row.button.visibility = View.GONE }
            is AvatarModel -> { row.text.text = item.name; row.button.visibility = View.GONE }
            is PlaceholderItem -> { row.text.text = ""; row.button.visibility = View.GONE }
            is PickerItem -> {
                row.text.text = item.name
                row.button.setText(StringResources.nuxPickerAccept)
                // The button accepts; a tap elsewhere on the row dismisses the request, because
                // the button takes its own clicks.
                row.button.setOnClickListener { viewModel.onItemSelected(item) }
                row.root.setOnClickListener { viewModel.onRequestDismissed(item) }
            }
            is ProcessingItem -> {
                row.text.text = item.title
                // Send: not asked yet; Failed: the 5 s wait before the request goes (a tap takes it back);
                // any other state: asked.
                when (item.state) {
                    ProcessingState.Send -> {
                        row.button.setText(if (item.isGlobal) StringResources.nuxPickerAdd else StringResources.nuxPickerInvite)
                        row.button.setOnClickListener {
                            // Example: a global item in Send shows Add. Its tap asks the view
                            // model to set Failed with scope GLOBAL_USER, and the next list shows
                            // Cancel.
                            viewModel.onUserStateChanged(item.userId, scope(item), item, ProcessingState.Failed)
                        }
                    }
                    ProcessingState.Failed -> {
                        row.button.setText(StringResources.nuxPickerCancel)
                        row.button.setOnClickListener {
                            // Cancel first calls onInviteClicked, then returns the item to Send,
                            // both with the same scope.
                            viewModel.onInviteClicked(item.userId, scope(item))
                            viewModel.onUserStateChanged(item.userId, scope(item), item, ProcessingState.Send)
                        }
                    }
                    else -> { row.button.setText(StringResources.nuxPickerSent); row.button.setOnClickListener(null) }
                }
            }
            is PermissionRequest -> {
                row.text.setText(StringResources.nuxPickerAllowContacts)
                row.button.setText(StringResources.nuxPickerAllow)
                // The grant or denial comes back in contactsPermission; tapping the row outside
                // the button toggles the search instead.
                row.button.setOnClickListener { contactsPermission.launch(Manifest.permission.READ_CONTACTS) }
                row.root.setOnClickListener { viewModel.toggleSearchVisibility() }
            }
            is NoContacts -> { row.text.setText(StringResources.nuxPickerNoContacts); row.button.visibility = View.GONE }
            is SearchEmpty -> { row.text.setText(StringResources.nuxPickerSearchEmpty); row.button.visibility = View.GONE }
            else -> { row.text.text = ""; row.button.visibility = View.GONE }
        }
    }

    private class RowHolder(val root: LinearLayout, val text: TextView, val button: Button) : RecyclerView.ViewHolder(root)

    /**
     * Inner so onBindViewHolder can call the fragment's bind; submit rebinds every row.
     */
    private inner class Rows(private val horizontal: Boolean) : RecyclerView.Adapter<RowHolder>() {
        private var items: List<ListItem> = emptyList()

        fun submit(list: List<ListItem>) {
            items = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
            val context = parent.context
            val text = TextView(context)
            val button = Button(context)
            val root = LinearLayout(context).apply {
                // A strip cell stacks the text over the button and wraps its width; a list row
                // lays them side by side across the full width.
                orientation = if (horizontal) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
                layoutParams = RecyclerView.LayoutParams(
                    if (horizontal) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // takeUnless yields null in the strip, so the elvis picks wrap-content; in the
                // list, width 0 with weight 1 lets the text fill what the button leaves.
                addView(text, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).takeUnless { horizontal }
                    ?: LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                addView(button)
            }
            return RowHolder(root, text, button)
        }

        override fun onBindViewHolder(holder: RowHolder, position: Int) = bind(holder, items[position])
    }

    companion object Factory {
        /**
         * Sets component, which must be in place before onViewCreated builds the view model.
         */
        fun newInstance(component: OnboardingComponent) = PeoplePickerFragment2().apply { this.component = component }
    }
}
