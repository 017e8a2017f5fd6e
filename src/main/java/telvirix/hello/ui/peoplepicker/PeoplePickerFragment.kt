/*
 * Hosts a three-page people picker (all users, contacts, invites) with a search field, two
 * synchronised tab strips and two horizontal strips of picked users. LiveData from four view
 * models is observed in observeViewModel and pushed into the adapters. The current tab drives the
 * pager page, both tab strips, the search hint and a fresh search. Effects from all four view
 * models' event flows are merged into handleEffect. App bar offsets flow through
 * recyclerScrollFlow, which toggles nested scrolling and realigns the overlay strip; the offset
 * listener exists only between onStart and onStop.
 */
package telvirix.hello.ui.peoplepicker

import adapters.BaseListAdapter
import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import app.loading.DebouncedClickListener
import common.PickerEffect
import app.loading.dpToPx
import app.loading.setMargins
import app.loading.showToast
import app.component2.AppComponent as ActorComponent
import app.di3.AppContainer
import app.shell.AlertDialogs
import effects.HideHintEffect
import effects.RefreshEffect
import effects.ScrollEffect
import effects.SettingsEffect
import effects.ShowHintEffect
import telvirix.hello.R
import telvirix.hello.core.model.notification.NotificationType
import telvirix.hello.databinding.FragmentPeoplePickerBinding
import imaging.BackgroundTransformation
import imaging.CircleTransformation
import app.invite.InviteTab
import app.invite.ThreadSettingsAdapter
import app.invite.ThreadSettingsGlideAdapter
import invite.handlePermissionResult
import invite.requestContacts
import items.PermissionItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import permissions.Permissions
import prefs.PickerPreferences
import recycler.PickedItemAnimator
import selection.InviteComponent
import sheets.PageViewFactory
import ui.UserActionCallbacks
import app.viewmodel.BaseFragment
import app.viewmodel.requireValue
import user.ShowTabAction
import user.UserModel
import viewmodels.ContactsViewModel
import viewmodels.InviteViewModel
import app.factories.PeoplePickerViewModel
import viewmodels.UsersViewModel
import viewutils.fadeOut
import viewutils.hideKeyboard
import kotlin.math.abs

class PeoplePickerFragment : BaseFragment() {

    companion object {
        private const val ARG_THREAD_ID = "arg_thread_id"
        /**
         * Used as the fallback thread id, and compared with pickerViewModel.threadId() to decide
         * whether both tab strips show the private-thread variant.
         */
        private const val NO_THREAD_ID = -2L

        /**
         * Only component.id goes into the arguments; showPendingTab is kept in a plain field, so
         * it is lost when the system recreates the fragment from its arguments.
         */
        fun newInstance(component: ActorComponent, showPendingTab: Boolean = false): PeoplePickerFragment {
            val fragment = PeoplePickerFragment()
            val bundle = Bundle()
            bundle.putLong(ARG_THREAD_ID, component.id)
            fragment.arguments = bundle
            fragment.isPendingInviteTab = showPendingTab
            return fragment
        }
    }

    /**
     * Consumed once in onViewCreated, which selects tab 2 and resets it to false.
     */
    private var isPendingInviteTab = false
    /**
     * Holds the number of PermissionItem entries last seen in the users list, not the picked
     * users.
     */
    private var lastPickedCount = 0

    // Falls back to NO_THREAD_ID only when the fragment has no arguments at all.
    private val actorComponent: ActorComponent by lazy {
        // When arguments exist but lack the key, Bundle.getLong returns 0L, not NO_THREAD_ID.
        ActorComponent.INSTANCE.create(arguments?.getLong(ARG_THREAD_ID) ?: NO_THREAD_ID)
    }
    /**
     * All four view models come from the same factory on actorComponent and are scoped to this
     * fragment, so the first access to any of them creates actorComponent.
     */
    internal val pickerViewModel: PeoplePickerViewModel by viewModels { actorComponent.mapFactory }
    private val usersViewModel: UsersViewModel by viewModels { actorComponent.mapFactory }
    private val contactsViewModel: ContactsViewModel by viewModels { actorComponent.mapFactory }
    private val inviteViewModel: InviteViewModel by viewModels { actorComponent.mapFactory }
    private val imageProvider: InviteComponent by lazy { InviteComponent.create(actorComponent.id) }
    private val pageViewFactory by lazy { PageViewFactory(layoutInflater) }
    /**
     * Default options for every avatar request from this fragment: a square of avatar_size,
     * cropped, circled and drawn over the avatar background, with separate colours for errors and
     * null models.
     */
    private val glideRequests by lazy {
        Glide.with(this)
            .applyDefaultRequestOptions(
                RequestOptions()
                    .centerCrop()
                    .override(resources.getDimensionPixelOffset(R.dimen.avatar_size))
                    .transform(
                        CircleTransformation(),
                        BackgroundTransformation(R.color.avatar_background)
                    )
                    .error(R.color.avatar_background)
                    .fallback(R.color.avatar_error_background)
            )
    }
    /**
     * The first accepts a request, the second toggles selection; the third declines a request.
     */
    private val pickerCallbacks = UserActionCallbacks(
        { usersViewModel.acceptRequest(it.id) },
        { pickerViewModel.toggleUser(it) },
        ::onDeclineClicked2
    )
    private val hintPreferences by lazy { PickerPreferences() }
    /**
     * Shared by the picked strip and its overlay, which use the same adapter type, so view holders
     * can be reused across both.
     */
    private val sharedRecycledPool = RecyclerView.RecycledViewPool()
    /**
     * App bar offset in pixels at or beyond which the picked strips count as collapsed and are
     * realigned.
     */
    private val pickerTabWidth: Int by lazy { dpToPx(160f) }
    /**
     * The strip and its overlay get separate adapters fed the same list in the pickedUsers
     * observer.
     */
    private val pickedAdapter by lazy { ThreadSettingsGlideAdapter(glideRequests) }
    private val pickedOverlayAdapter by lazy { ThreadSettingsGlideAdapter(glideRequests) }
    /**
     * Only this page receives pickerCallbacks. Each page gets the events flow of its own view
     * model plus its own stop action and offset listener.
     */
    private val allUsersAdapter by lazy {
        ThreadSettingsAdapter(
            imageProvider,
            InviteTab.TRUE,
            glideRequests,
            lifecycleScope,
            usersViewModel.events,
            PeoplePickerStopAction(this),
            PeoplePickerOffsetListener(this),
            pickerCallbacks
        )
    }
    private val contactsAdapter by lazy {
        ThreadSettingsAdapter(
            imageProvider,
            InviteTab.CONTACTS,
            glideRequests,
            lifecycleScope,
            contactsViewModel.events,
            PeoplePickerStopAction2(this),
            PeoplePickerOffsetListener2(this)
        )
    }
    private val inviteAdapter by lazy {
        ThreadSettingsAdapter(
            imageProvider,
            InviteTab.INVITE,
            glideRequests,
            lifecycleScope,
            inviteViewModel.events,
            PeoplePickerStopAction3(this),
            PeoplePickerOffsetListener3(this)
        )
    }
    /**
     * Pages are addressed elsewhere by InviteTab.ordinal and by the literal index 2, so this order
     * must match the ordinal order of InviteTab.
     */
    private val pagesAdapter by lazy {
        PeoplePickerAdapters.PagesAdapter(
            listOf(allUsersAdapter, contactsAdapter, inviteAdapter)
        )
    }
    /**
     * Holds the absolute app bar offset, so 0 means fully expanded; being a StateFlow, it skips
     * repeated equal offsets.
     */
    private val recyclerScrollFlow = MutableStateFlow(0)

    // Publishes the app bar offset and hides the keyboard while the bar keeps collapsing.
    private val appBarOffsetListener = object : AppBarLayout.OnOffsetChangedListener {
        private var previousOffset = 0

        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            recyclerScrollFlow.value = abs(verticalOffset)

            // AppBarLayout offsets are 0 or negative, so a smaller value means further collapsed:
            // going from -10 to -30 hides the keyboard, going from -30 to -10 does not.
            if (verticalOffset != 0 && verticalOffset < previousOffset) {
                hideKeyboard()
            }

            previousOffset = verticalOffset
        }
    }

    /**
     * Casts the base class's viewBinding, so it is only usable after onCreateView has assigned it.
     */
    private val binding: FragmentPeoplePickerBinding
        get() = viewBinding as FragmentPeoplePickerBinding

    override fun insetViews(root: View): Array<View> {
        // Sets a 4dp top margin as a side effect; no view is handed back for insetting.
        binding.constraintLayout.setMargins(top = dpToPx(4f))
        return arrayOf()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding must be assigned before observeViewModel, whose observers read binding.
        viewBinding = FragmentPeoplePickerBinding.inflate(inflater)
        observeViewModel()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyInsets()
        val widget = binding
        // Any thread id other than NO_THREAD_ID counts as private.
        widget.tabsBottom.setPrivateThread(pickerViewModel.threadId() != NO_THREAD_ID)
        widget.tabsTop.setPrivateThread(pickerViewModel.threadId() != NO_THREAD_ID)
        widget.pinButton.setOnClickListener(
            DebouncedClickListener(500L) {
                pickerViewModel.togglePin()
            }
        )

        pickerViewModel.isPinned.observe(viewLifecycleOwner) { pinned ->
            widget.pinButton.isSelected = pinned
        }
        preparePickedUsersView(widget.pickedRecyclerView, pickedAdapter)
        preparePickedUsersView(widget.pickedOverlayRecyclerView, pickedOverlayAdapter)

        // Swiping is disabled, so pages change only through currentTab. The restored tab is shown
        // without animation.
        widget.pager.let {
            it.adapter = pagesAdapter
            it.isUserInputEnabled = false
            it.offscreenPageLimit = 1
            it.setCurrentItem(pickerViewModel.currentTab.requireValue().ordinal, false)
        }

        // Starts the back button transparent and shifted 24dp up; the users observer checks for
        // alpha 0 before revealing it.
        animateBottomBar(false)

        // Every emitted offset is mapped, not only threshold crossings. With pickerTabWidth at 320
        // px, offsets 320, 330 and 340 each trigger an alignment, while 300 does nothing.
        viewLifecycleOwner.lifecycleScope.launch {
            recyclerScrollFlow
                .map { offset -> offset >= pickerTabWidth }
                .collect { collapsed ->
                    if (collapsed) {
                        alignRecyclers(widget.pickedRecyclerView, widget.pickedOverlayRecyclerView)
                    }
                }
        }

        // Returning false leaves the touch unconsumed, so children still receive it.
        widget.pagerContainer.setOnTouchListener { _, _ ->
            fadeOutHint()
            false
        }

        widget.settingsImageView.setOnClickListener(
            DebouncedClickListener(300L) {
                pickerViewModel.events.tryEmit(SettingsEffect)
            }
        )
        // On the contacts tab without the contacts permission, a query of two or more characters
        // is cleared and the contacts-permission flow runs; "a" is left alone. With the
        // permission, contacts reload before each search. The invite tab ignores input.
        widget.searchView.setSearchTextListener { text ->
            val tab = pickerViewModel.currentTab.requireValue()
            when (tab) {
                InviteTab.TRUE -> pickerViewModel.search(text)
                InviteTab.CONTACTS -> {
                    if (text.length > 1 && !Permissions.hasPermissions(context, Manifest.permission.READ_CONTACTS)) {
                        widget.searchView.clearQuery()
                        handleEffect(ShowTabAction(InviteTab.CONTACTS))
                    } else {
                        if (Permissions.hasPermissions(context, Manifest.permission.READ_CONTACTS)) {
                            contactsViewModel.loadContacts()
                            pickerViewModel.search(text)
                        }
                    }
                }
                else -> {}
            }
        }
        widget.searchView.binding.editText.setOnTouchListener { _, _ -> false }
        // Both strips only report the index; the currentTab observer then selects the tab in both
        // strips and in the pager.
        widget.tabsBottom.setOnTabSelectListener { index ->
            pickerViewModel.selectTab(index)
        }
        widget.tabsTop.setOnTabSelectListener { index ->
            pickerViewModel.selectTab(index)
        }
        // Set once from the current value, because the collector below sees only what is emitted
        // while it runs; nested scrolling stays off while the app bar is fully expanded.
        widget.coordinator.isNestedScrollingEnabled = recyclerScrollFlow.value != 0
        viewLifecycleOwner.lifecycleScope.launch {
            recyclerScrollFlow.collect { offset ->
                widget.coordinator.isNestedScrollingEnabled = offset != 0
            }
        }
        // Clears friend-request notifications each time the view is created.
        AppContainer.instance.notificationCenter.clear(NotificationType.FRIEND_REQUEST)
        hideKeyboard()
        // Index 2 is the third page, the invite adapter in pagesAdapter's list.
        if (isPendingInviteTab) {
            isPendingInviteTab = false
            pickerViewModel.selectTab(2)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop so offsets are published only while started; each add
        // needs its matching remove.
        binding.appBar.addOnOffsetChangedListener(appBarOffsetListener)
        pickerViewModel.onScreenStarted()
    }

    override fun onStop() {
        binding.appBar.removeOnOffsetChangedListener(appBarOffsetListener)
        super.onStop()
    }

    private fun observeViewModel(): Job {
        // Reads mapFactory only for its side effect, forcing the lazy actorComponent into
        // existence before the view models are touched.
        actorComponent.mapFactory
        val viewModel = pickerViewModel
        viewModel.title.observe(viewLifecycleOwner) { title ->
            binding.setTitle(title)
        }
        // a thread someone else locked: its locked view (members, pin, settings) takes the picker's place
        viewModel.locked.observe(viewLifecycleOwner) { locked -> if (locked) viewModel.openThreadMenu() }
        viewModel.titleIcon.observe(viewLifecycleOwner) { iconRes ->
            binding.titleImageView.setImageResource(iconRes ?: 0)
        }
        viewModel.reloadRequested.observe(viewLifecycleOwner) { requested ->
            if (requested) {
                pickerViewModel.reload()
            }
        }
        viewModel.pickedUsers.observe(viewLifecycleOwner) { users ->
            val previousCount = pickedAdapter.itemCount
            pickedAdapter.updateItems(users)
            pickedOverlayAdapter.updateItems(users)
            // Realignment runs for small lists or jumps of four or more. From 5 to 10 users aligns
            // (difference 5), from 5 to 6 does not, and 3 users always aligns.
            if (users.size < 4 || users.size - previousCount >= 4) {
                runDelayed({ alignRecyclers(binding.pickedRecyclerView, binding.pickedOverlayRecyclerView) }, 200L)
            }
        }
        viewModel.currentTab.observe(viewLifecycleOwner) { tab ->
            if (tab == InviteTab.CONTACTS) {
                // Contacts are loaded every time the contacts tab becomes current, once they may be read; until then the
                // tab asks for the permission (checkContactsPermission).
                if (Permissions.hasPermissions(requireContext(), Manifest.permission.READ_CONTACTS)) contactsViewModel.loadContacts()
                else contactsViewModel.checkContactsPermission()
            }
            binding.apply {
                // Keeps the pager, both tab strips and the app bar in sync with the tab, then
                // reruns the current query so results match the new tab.
                pager.setCurrentItem(tab.ordinal, true)
                tabsBottom.selectTab(tab.ordinal)
                tabsTop.selectTab(tab.ordinal)
                scrollToTab(tab.ordinal, true)
                val hint = when (tab) {
                    InviteTab.TRUE -> R.string.search_people_hint
                    InviteTab.CONTACTS -> R.string.search_contacts_hint
                    InviteTab.INVITE -> R.string.search_invite_hint
                }
                searchView.setHint(hint)
                // Disabled on the invite tab, matching the search listener, which ignores that
                // tab.
                searchView.isEnabled = tab != InviteTab.INVITE
                pickerViewModel.search(binding.searchView.getText())
            }
        }

        // A reselected tab scrolls back up without animation, while a tab change animates.
        viewModel.tabReselected.observe(viewLifecycleOwner) {
            scrollToTab(pickerViewModel.currentTab.requireValue().ordinal, false)
        }

        usersViewModel.users.observe(viewLifecycleOwner) { users ->
            val requests = users.filterIsInstance<PermissionItem>()
            val size = requests.size
            // The bar is revealed only while the back button is still transparent. A count going
            // from 0 to 2 reveals it after 300 ms; once alpha reaches 1, later changes no longer
            // update lastPickedCount.
            if (size != lastPickedCount && binding.backButton.alpha == 0f) {
                lastPickedCount = size
                runDelayed({ animateBottomBar(true) }, 300L)
            }

            allUsersAdapter.submitItems(users)
        }

        contactsViewModel.contacts.observe(viewLifecycleOwner) { contacts -> contactsAdapter.submitItems(contacts) }

        contactsViewModel.toastMessage.observe(viewLifecycleOwner) { message ->
            showToast(message)
        }

        // Each emitted contact id opens a page view; the invite is sent only from its callback.
        contactsViewModel.inviteContactId.observe(viewLifecycleOwner) { contactId ->
            pageViewFactory.show(false) { contactsViewModel.sendInvite(contactId) }
        }

        inviteViewModel.invites.observe(viewLifecycleOwner) { invites -> inviteAdapter.submitItems(invites) }

        return viewLifecycleOwner.lifecycleScope.launch {
            // The same flows are also handed to the page adapters. The collection lives in the
            // view lifecycle scope, and the returned Job is not kept by onCreateView.
            merge(
                pickerViewModel.events,
                usersViewModel.events,
                contactsViewModel.events,
                inviteViewModel.events
            ).collect(::handleEffect)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result so the contacts request made through requestContacts can be
        // completed.
        handlePermissionResult(this, requestCode, grantResults)
    }

    private fun preparePickedUsersView(recyclerView: RecyclerView, adapter: BaseListAdapter) {
        val context = recyclerView.context
        // Horizontal with predictive animations off. Both strips share the recycled pool, a 7-item
        // prefetch and a 5-view cache.
        val manager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            override fun supportsPredictiveItemAnimations(): Boolean = false
        }
        manager.initialPrefetchItemCount = 7
        recyclerView.layoutManager = manager
        recyclerView.itemAnimator = PickedItemAnimator()
        recyclerView.setRecycledViewPool(sharedRecycledPool)
        recyclerView.setHasFixedSize(true)
        recyclerView.setItemViewCacheSize(5)
        recyclerView.adapter = adapter
    }

    /**
     * Rebinds the page at index with a payload instead of a full rebind, then expands the app bar.
     */
    private fun scrollToTab(index: Int, animated: Boolean) {
        pagesAdapter.notifyItemChanged(index, "payload_scroll_top")
        binding.appBar.setExpanded(true, animated)
    }

    private fun onDeclineClicked2(actor: UserModel) {
        usersViewModel.declineRequest(actor.id)
    }

    /**
     * Entry point for callers outside the fragment to force a contacts reload.
     */
    fun refreshContacts() {
        contactsViewModel.reloadContacts()
    }

    private fun handleEffect(effect: PickerEffect) {
        when (effect) {
            is ShowTabAction -> {
                if (effect.tab == InviteTab.CONTACTS) {
                    if (Permissions.hasPermissions(requireContext(), Manifest.permission.READ_CONTACTS)) {
                        requestContacts(this)
                    } else {
                        AlertDialogs.showConfirmDialog(requireContext()) {
                            requestContacts(this@PeoplePickerFragment)
                        }
                    }
                }
            }

            is ShowHintEffect,
            is HideHintEffect,
            is ScrollEffect,
            is RefreshEffect,
            -> {
                hideKeyboard()
            }
        }
    }

    /**
     * Called from outside when the picker becomes the visible screen. It sets the shared
     * visibility flag, which onLeaveScreen clears.
     */
    fun onEnterScreen() {
        AppContainer.instance.pickerVisibility.setVisible(true)
        contactsViewModel.onScreenEntered()
    }

    fun onLeaveScreen() {
        AppContainer.instance.pickerVisibility.setVisible(false)
    }

    // Copies the scroll state of source onto target unless both already show the same position.
    private fun alignRecyclers(source: RecyclerView, target: RecyclerView) {
        // Both scrolls are stopped first so the copied position is not overtaken by a running
        // fling on either list.
        source.stopScroll()
        target.stopScroll()
        val targetManager = target.layoutManager as LinearLayoutManager
        val sourceManager = source.layoutManager as LinearLayoutManager
        // Only first visible positions are compared, so equal positions with different pixel
        // offsets are left as they are.
        if (targetManager.findFirstVisibleItemPosition() == sourceManager.findFirstVisibleItemPosition()) {
            return
        }
        // The saved state of a LinearLayoutManager holds its anchor position and offset, which the
        // target applies on its next layout.
        targetManager.onRestoreInstanceState(sourceManager.onSaveInstanceState())
    }

    // Shows the hint bubble once; the preference is cleared right after.
    internal fun showHintBubble(translationY: Float) {
        if (!hintPreferences.isHintEnabled) {
            return
        }

        binding.countText.run {
            visibility = View.VISIBLE
            // Posted so the translation applies after pending layout. The bubble hides itself
            // after 3 seconds whether or not it is touched.
            post { this.translationY = translationY }
            postDelayed({ visibility = View.GONE }, 3000L)
        }

        // Cleared after the first display, so every later call returns at the guard.
        hintPreferences.isHintEnabled = false
    }

    private fun fadeOutHint() {
        val amountDisplay = binding.countText

        if (amountDisplay.visibility == View.VISIBLE) {
            // Fades over 50 ms, then sets GONE so the visibility check above fails on the next
            // touch.
            amountDisplay
                .fadeOut(50L)
                .withEndAction { amountDisplay.visibility = View.GONE }
        }
    }

    private fun animateBottomBar(doAnimation: Boolean) {
        // Disabled for the whole animation and re-enabled at the end only when showing. Hiding
        // leaves the button VISIBLE but transparent and 24dp up; showing makes it visible at the
        // start and slides it back to 0.
        binding.backButton.isEnabled = false
        binding.backButton.run {
            animate()
                .alpha(if (doAnimation) 1f else 0f)
                .translationY(if (!doAnimation) -dpToPx(24f).toFloat() else 0f)
                .setDuration(250L)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        runOnView {
                            if (doAnimation) {
                                binding.backButton.visibility = View.VISIBLE
                            }
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        runOnView { binding.backButton.isEnabled = doAnimation }
                    }
                })
                .start()
        }
    }
}
