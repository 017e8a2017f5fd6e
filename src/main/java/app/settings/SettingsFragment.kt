/*
 * Builds the account settings screen: a view-binding layout whose rows open other screens or call
 * `ProfileSettingsViewModel`, and a Compose bottom sheet for choosing either of two privacy
 * settings. The shared `SettingsComponent` is handed over through `newInstance`, passed on to
 * every screen opened from here, and used to build the view model. Privacy data moves in a loop:
 * `personModelFlow` fills the two labels; a tap maps the current value to an index from 0 to 3,
 * the sheet shows that index, and the chosen index is mapped back and sent to an update call. The
 * argument flags set in `newInstance` can open one sheet automatically, once, after the model has
 * loaded.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.binding.FragmentSettingsBinding
import app.loading.BottomSheetFragment
import app.loading.DebouncedClickListener
import app.loading.dpToPx
import app.loading.getBottomSpacing
import app.loading.getTotalBottomSpacing
import app.loading.setVisibilityWithAlpha
import app.loading.updatePadding
import app.resources.ResourceIds
import app.resources.StringResources
import app.viewmodel.BaseFragment
import app.account.DeleteAccountFragment
import autoplay.settings.VideoSettingsFragment
import crash.crashReporter
import logging.Logger
import notifications.NotificationSettingsFragment
import services.AppServices
import ui.theme.ThemeColors
import ui.theme.ThemeProvider
import ui.theme.ThemedContent as ThemeWrapper
import telvirix.hello.core.model.user.PersonPrivacySettingsModel.AddToThreadType
import telvirix.hello.core.model.user.PersonPrivacySettingsModel.SearchAndFriendingType
import telvirix.hello.core.ui.navigation.AppRouter

/**
 * Settings screen that hosts the rows and privacy sheets, and that reacts to the view model's
 * settings and logout events.
 */
class SettingsFragment : BaseFragment() {

    /**
     * Assigned in newInstance, or in onCreateView when the system recreated the screen. It must be
     * set before `viewModel` is first read, because the factory calls `component.buildComponent()`.
     */
    private lateinit var component: SettingsComponent

    /**
     * Created lazily on first read, so `component` must already be set; the first read happens in
     * `onViewCreated`, after `onCreateView` has ensured that.
     */
    private val viewModel: ProfileSettingsViewModel by viewModels { component.buildComponent() }

    /**
     * Casts the base class's `viewBinding`, so it is only valid between `onCreateView`, which
     * assigns it, and the view's destruction.
     */
    private val binding: FragmentSettingsBinding
        get() = viewBinding as FragmentSettingsBinding

    /**
     * The top inset goes on the root, so the toolbar and the content both move down together.
     */
    override fun applyTopPadding(value: Int) {
        binding.root.updatePadding(top = value)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Recreated by the system without newInstance: a new component, as the screen's opener builds it.
        if (!::component.isInitialized) component = SettingsComponent.holder.create()
        // Inflated without a parent, and returned as the fragment's view.
        viewBinding = FragmentSettingsBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding

        // Bottom padding is `topSpacing` plus `getBottomSpacing()` plus 16dp turned into pixels,
        // so the last row can scroll clear of the bottom bar.
        binding.scrollContainer.updatePadding(bottom = (topSpacing + getBottomSpacing() + dpToPx(16f)))

        binding.toolbar.setOnNavigationClickListener {
            requireActivity().onBackPressed()
        }

        // Each row is a clickable overlay wrapped in `DebouncedClickListener`; the same
        // `component` is passed on, so the next screen shares this screen's dependencies.
        binding.notificationsOverlay.setOnClickListener(
            DebouncedClickListener(300) {
                AppRouter.openNext(
                    NotificationSettingsFragment.newInstance(component)
                )
            }
        )

        binding.videoOverlay.setOnClickListener(
            DebouncedClickListener(300) {
                AppRouter.openNext(
                    VideoSettingsFragment.newInstance(component)
                )
            }
        )

        binding.legalOverlay.setOnClickListener(
            DebouncedClickListener(300) {
                viewModel.openMainScreen()
            }
        )

        binding.guidelinesOverlay.setOnClickListener(
            DebouncedClickListener(300) {
                // Uses `activity?` so that a click arriving after the fragment has detached does
                // nothing, instead of throwing.
                activity?.let {
                    viewModel.showInfoMessage(it)
                }
            }
        )

        binding.feedbackOverlay.setOnClickListener(
            DebouncedClickListener(300) {
                viewModel.openEditProfile()
            }
        )

        binding.deleteAccountLayout.setOnClickListener(
            DebouncedClickListener(300) {
                AppRouter.openFullScreen(DeleteAccountFragment.newInstance(component))
            }
        )

        // Sign-out passes 3000 to the debouncer, where the other rows pass 300.
        binding.signOutButton.setOnClickListener(
            DebouncedClickListener(3000) {
                viewModel.logout()
            }
        )

        // Collection restarts each time the view reaches STARTED and stops when it falls below
        // that, so the labels only update while the screen can be seen.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.personModelFlow.collect { model ->
                    binding.extraText.setText(
                        when (model?.searchAndFriending) {
                            SearchAndFriendingType.SNOOZE -> StringResources.snooze
                            SearchAndFriendingType.ANYONE -> StringResources.anyone
                            SearchAndFriendingType.FRIENDS_OF_FRIENDS -> StringResources.friendsOfFriends
                            SearchAndFriendingType.NO_ONE -> StringResources.noOne
                            else -> StringResources.emptyValue
                        }
                    )

                    // Add-to-thread has FRIENDS where search-and-friending has ANYONE, so the two
                    // `when` blocks differ in one branch.
                    binding.titleText.setText(
                        when (model?.addToThread) {
                            AddToThreadType.SNOOZE -> StringResources.snooze
                            AddToThreadType.FRIENDS -> StringResources.friends
                            AddToThreadType.FRIENDS_OF_FRIENDS -> StringResources.friendsOfFriends
                            AddToThreadType.NO_ONE -> StringResources.noOne
                            else -> StringResources.emptyValue
                        }
                    )
                }
            }
        }

        binding.profileVisibilityOverlay.setOnClickListener(
            DebouncedClickListener(300) {
                // Friend-request indices must match the order of the sheet's rows: 0 snooze, 1
                // anyone, 2 friends of friends, 3 no one. If the model is not loaded, the tap
                // returns without opening a sheet.
                when (viewModel.personModelFlow.value?.searchAndFriending) {
                    SearchAndFriendingType.SNOOZE -> 0
                    SearchAndFriendingType.ANYONE -> 1
                    SearchAndFriendingType.FRIENDS_OF_FRIENDS -> 2
                    SearchAndFriendingType.NO_ONE -> 3
                    else -> return@DebouncedClickListener
                }.let { initialSelection ->
                    PrivacyBottomSheetDialog(
                        type = TabType.FRIEND_REQUESTS,
                        selected = initialSelection,
                    ) { selected ->
                        viewModel.updateSearchAndFriendingVisibility(
                            when (selected) {
                                // The reverse of the mapping above; index 3 and any other value
                                // become NO_ONE.
                                0 -> SearchAndFriendingType.SNOOZE
                                1 -> SearchAndFriendingType.ANYONE
                                2 -> SearchAndFriendingType.FRIENDS_OF_FRIENDS
                                else -> SearchAndFriendingType.NO_ONE
                            }
                        )
                    }.show(childFragmentManager, null)
                }
            }
        )

        binding.addingToThreadsOverlay.setOnClickListener(
            DebouncedClickListener(300) {
                // Thread indices follow the thread sheet's row order, which differs from the
                // friend-request order: 1 is FRIENDS_OF_FRIENDS and 2 is FRIENDS. For example, a
                // FRIENDS value opens the sheet with index 2 selected.
                when (viewModel.personModelFlow.value?.addToThread) {
                    AddToThreadType.SNOOZE -> 0
                    AddToThreadType.FRIENDS_OF_FRIENDS -> 1
                    AddToThreadType.FRIENDS -> 2
                    AddToThreadType.NO_ONE -> 3
                    else -> return@DebouncedClickListener
                }.let { currentSelection ->
                    PrivacyBottomSheetDialog(
                        type = TabType.THREADS,
                        selected = currentSelection,
                    ) { selected ->
                        viewModel.updateAddToThreadVisibility(
                            when (selected) {
                                // Must stay the exact reverse of the mapping above, or saving a
                                // choice would store a different value than the row the user
                                // picked.
                                0 -> AddToThreadType.SNOOZE
                                1 -> AddToThreadType.FRIENDS_OF_FRIENDS
                                2 -> AddToThreadType.FRIENDS
                                else -> AddToThreadType.NO_ONE
                            }
                        )
                    }.show(childFragmentManager, null)
                }
            }
        )

        // Shows or hides the delete-account row whenever the view model publishes settings.
        viewModel.settings.observe(viewLifecycleOwner) { showDelete ->
            binding.deleteAccountLayout.isVisible = showDelete.deleteAccountVisible
        }

        // When `show` is true, the blocked image and texts fade in and the overlay covers the
        // screen; when it is false, they are hidden again.
        viewModel.logoutEvents.observe(viewLifecycleOwner) { show ->
            binding.blockedImageView.setVisibilityWithAlpha(show)
            binding.blockedTextView.setVisibilityWithAlpha(show)
            binding.blockedDescriptionTextView.setVisibilityWithAlpha(show)
            binding.blockedOverlay.isVisible = show
            // The overlay's listener is set only while it is shown; hiding it does not clear the
            // listener.
            if (show) {
                binding.blockedOverlay.setOnClickListener(
                    DebouncedClickListener(300) {
                        viewModel.openNextScreen()
                    }
                )
            }
        }

        // Refreshes only on a fresh creation; after a restore, the retained view model already
        // holds the data.
        if (savedInstanceState == null) {
            viewModel.refresh()
        }

        // Opens a privacy modal requested through the arguments once the privacy settings are loaded
        viewLifecycleOwner.lifecycleScope.launch {
            // After a first wait, polls until `personModelFlow` has a value, because the click
            // handlers ignore taps while the model is null. The loop ends with the view's
            // lifecycle scope if the model never loads.
            delay(300)
            while (viewModel.personModelFlow.value == null) {
                delay(100)
            }

            // Opens the sheet by simulating a tap on its row, then removes the flag so a later
            // recreation, which restores the same arguments, does not open it again. Only one flag
            // is acted on, and friend requests win.
            if (arguments?.getBoolean("arg_open_friend_request_modal", false) == true) {
                binding.profileVisibilityOverlay.performClick()
                arguments?.remove("arg_open_friend_request_modal")
            } else if (arguments?.getBoolean("arg_open_threads_modal", false) == true) {
                binding.addingToThreadsOverlay.performClick()
                arguments?.remove("arg_open_threads_modal")
            }
        }
    }

    /**
     * Recomputes the bottom padding from `getTotalBottomSpacing()` whenever the base class reports
     * a new bottom inset.
     */
    override fun applyBottomPadding(value: Int) {
        binding.scrollContainer.updatePadding(bottom = getTotalBottomSpacing())
    }

    companion object {
        /**
         * The single place that sets `component`; both modal flags default to false, so a plain
         * call opens the screen with no sheet.
         */
        fun newInstance(
            component: SettingsComponent,
            openFriendRequestModal: Boolean = false,
            openThreadsModal: Boolean = false,
        ) = SettingsFragment()
            .apply {
                this.component = component
                arguments = bundleOf(
                    "arg_open_friend_request_modal" to openFriendRequestModal,
                    "arg_open_threads_modal" to openThreadsModal
                )
            }
    }

    /**
     * Bottom sheet listing four privacy options for one setting; it reports the tapped row's index
     * (0 to 3) to `onItemSelected` and then closes itself.
     */
    class PrivacyBottomSheetDialog(
        private val type: TabType,
        private val selected: Int,
        private val onItemSelected: (Int) -> Unit,
    ) : BottomSheetFragment() {

        /** The one the system calls when it recreates the sheet; such a sheet closes at once. */
        constructor() : this(TabType.FRIEND_REQUESTS, 0, {})

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // Recreated by the system (a rotation): the type, selection and callback are gone.
            if (savedInstanceState != null) return View(inflater.context).also { dismissAllowingStateLoss() }
            // The sheet's UI is pure Compose, hosted in a `ComposeView`.
            val view = ComposeView(requireContext())
            view.setContent {
                ThemeWrapper {
                    // Starts from the constructor's `selected` index and is kept across
                    // recompositions, so a tap moves the checkmark at once, without waiting for
                    // the fragment to update.
                    val selectedState = remember {
                        mutableStateOf(selected)
                    }
                    val scope = rememberCoroutineScope()

                    PrivacyBottomSheetContent(
                        type = type,
                        selectedIndex = selectedState.value,
                    ) {
                        // `rememberCoroutineScope` ties this work to the composition, so it is
                        // cancelled if the sheet's content leaves.
                        scope.launch {
                            try {
                                selectedState.value = it
                                onItemSelected(it)
                                // Waits after the callback so the moved checkmark is visible
                                // before the sheet closes.
                                delay(300)
                                dismissAllowingStateLoss()
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Exception) {
                                Logger.logException(e)
                                AppServices.crashReporter.record(e)
                                dismissAllowingStateLoss()
                            }
                        }
                    }
                }
            }
            return view
        }

        /**
         * Lays out a handle bar, a title and four option rows; row `n` reports index `n`, and the
         * row matching `selectedIndex` shows the checkmark.
         */
        @Composable
        private fun PrivacyBottomSheetContent(
            type: TabType,
            selectedIndex: Int,
            onSelected: (Int) -> Unit,
        ) {
            Column {
                // Small centred bar drawn above the white panel.
                Box(
                    modifier = Modifier
                        .background(Color(0xFFEEEEEE), RoundedCornerShape(2.dp))
                        .height(4.dp)
                        .width(54.dp)
                        .align(Alignment.CenterHorizontally)
                )

                Spacer(
                    modifier = Modifier
                        .height(6.dp)
                )

                // White panel with rounded top corners that holds the title and the rows.
                Column(
                    modifier = Modifier
                        .background(Color.White, RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp))
                        .padding(bottom = 32.dp)
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                ) {
                    Spacer(
                        modifier = Modifier
                            .height(20.dp)
                    )

                    // The title is chosen by `type`; the `when` covers both `TabType` values, so
                    // adding a type forces a new branch here.
                    val title = stringResource(
                        when (type) {
                            TabType.FRIEND_REQUESTS -> StringResources.titleFriendRequests
                            TabType.THREADS -> StringResources.titleThreads
                        }
                    )

                    Text(
                        text = title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .align(Alignment.CenterHorizontally),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )

                    Spacer(
                        modifier = Modifier
                            .height(16.dp)
                    )

                    // Row 0 is snooze for both types, and each title gets a fixed suffix appended
                    // after a space.
                    PrivacyItem(
                        title = stringResource(
                            when (type) {
                                TabType.FRIEND_REQUESTS -> StringResources.snoozeFriendRequestsTitle
                                TabType.THREADS -> StringResources.snoozeThreadsTitle
                            }
                        ) + " \uD83D\uDE34",
                        subtitle = stringResource(
                            when (type) {
                                TabType.FRIEND_REQUESTS -> StringResources.snoozeFriendRequestsDescription
                                TabType.THREADS -> StringResources.snoozeThreadsDescription
                            }
                        ),
                        selected = selectedIndex == 0,
                        onClick = { onSelected(0) }
                    )

                    Spacer(
                        modifier = Modifier
                            .height(6.dp)
                    )

                    // Row 1 differs by type: anyone for friend requests, friends of friends for
                    // threads. The fragment's mappings rely on this.
                    PrivacyItem(
                        title = stringResource(
                            when (type) {
                                TabType.FRIEND_REQUESTS -> StringResources.anyone
                                TabType.THREADS -> StringResources.friendsOfFriends
                            }
                        ) + " \uD83E\uDD17",
                        subtitle = stringResource(
                            when (type) {
                                TabType.FRIEND_REQUESTS -> StringResources.anyoneFriendRequestsDescription
                                TabType.THREADS -> StringResources.friendsOfFriendsThreadsDescription
                            }
                        ),
                        selected = selectedIndex == 1,
                        onClick = { onSelected(1) }
                    )

                    Spacer(
                        modifier = Modifier
                            .height(6.dp)
                    )

                    // Row 2 is friends of friends for friend requests and friends for threads.
                    PrivacyItem(
                        title = stringResource(
                            when (type) {
                                TabType.FRIEND_REQUESTS -> StringResources.friendsOfFriends
                                TabType.THREADS -> StringResources.friends
                            }
                        ) + " \uD83E\uDD70",
                        subtitle = stringResource(
                            when (type) {
                                TabType.FRIEND_REQUESTS -> StringResources.friendsOfFriendsFriendRequestsDescription
                                TabType.THREADS -> StringResources.friendsThreadsDescription
                            }
                        ),
                        selected = selectedIndex == 2,
                        onClick = { onSelected(2) }
                    )

                    Spacer(
                        modifier = Modifier
                            .height(6.dp)
                    )

                    // Row 3 uses the same title for both types; only its description depends on
                    // `type`.
                    PrivacyItem(
                        title = stringResource(StringResources.noOne) + " \uD83D\uDE45",
                        subtitle = stringResource(
                            when (type) {
                                TabType.FRIEND_REQUESTS -> StringResources.noOneFriendRequestsDescription
                                TabType.THREADS -> StringResources.noOneThreadsDescription
                            }
                        ),
                        selected = selectedIndex == 3,
                        onClick = { onSelected(3) }
                    )
                }
            }
        }

        /**
         * One option row: bold title and subtitle on the left, and a fixed-size selection
         * indicator on the right.
         */
        @Composable
        private fun PrivacyItem(
            title: String,
            subtitle: String,
            selected: Boolean,
            onClick: () -> Unit,
        ) {
            // The whole rounded row is the click target; padding is applied after `clickable`, so
            // the padded area responds to taps too.
            Row(
                modifier = Modifier
                    .background(
                        color = ThemeColors.settingsSectionBackgroundColor(ThemeProvider.getColors()),
                        shape = RoundedCornerShape(24.dp),
                    )
                    .clickable { onClick() }
                    .padding(
                        horizontal = 24.dp,
                        vertical = 10.dp,
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The text column and the spacer split the row's remaining width 0.8 to 0.2, after
                // the indicator takes its 36dp.
                Column(
                    modifier = Modifier
                        .weight(0.8f)
                ) {
                    Text(
                        text = title,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                    )

                    Text(
                        text = subtitle,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }

                Spacer(
                    modifier = Modifier
                        .weight(0.2f)
                )

                // Both branches take the same 36dp, so selecting a row swaps the indicator without
                // shifting the text.
                if (selected) {
                    Image(
                        painter = painterResource(ResourceIds.selectedCheckmark),
                        contentDescription = null,
                        modifier = Modifier
                            .size(36.dp)
                            .shadow(elevation = 2.dp, shape = CircleShape)
                    )
                } else {
                    Box(
                        modifier = Modifier
                            .background(Color(0xFFEEEEEE), CircleShape)
                            .size(36.dp)
                    )
                }
            }
        }
    }
}
