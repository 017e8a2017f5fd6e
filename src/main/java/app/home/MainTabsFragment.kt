/*
 * Shows the app's main tabs as a bottom navigation bar over three containers (feed, activity and
 * profile). Tab clicks go to HomeViewModel.selectTab, while the activity's tab navigation reports
 * the current tab, which selects the bar item and animates containers in and out. Badges come from
 * the view model's tabs and unread data. onResume gives the feed tab a first screen when
 * navigation has none, and a shared view model's flag slides the bar on or off screen.
 */
package app.home

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import app.animation.animateVisibility
import app.binding.FragmentMainTabsBinding
import app.feed2.AppComponent
import app.loading.applyInsets
import app.loading.dpToPx
import app.loading.getBottomSpacing
import app.viewmodel.BaseFragment
import telvirix.hello.core.ui.navigation.NavigationTab
import telvirix.hello.ui.feed.newfeed.MainFeedFragment
import telvirix.hello.ui.main.TrueActivity

class MainTabsFragment : BaseFragment() {

    /**
     * Scoped to this fragment through viewModels(), so it outlives view recreation but not the
     * fragment.
     */
    private val viewModel: HomeViewModel by viewModels()

    private val binding: FragmentMainTabsBinding
        get() = getViewBinding() as FragmentMainTabsBinding

    /**
     * Checks feed, activity and profile in that order and returns the first visible container, or
     * null when none is visible.
     */
    private fun getActiveTabContainer(): View? {
        return when {
            binding.feedTabContainer.isVisible -> binding.feedTabContainer
            binding.activityTabContainer.isVisible -> binding.activityTabContainer
            binding.profileTabContainer.isVisible -> binding.profileTabContainer
            else -> null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before any read of binding, since the getter casts whatever binding was stored
        // on each access.
        setBinding(FragmentMainTabsBinding.inflate(inflater, container, false))
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Each lookup returns early when the activity or its navigation is missing, and then
        // neither the feed seeding nor the invite opening runs.
        val trueActivity = activity as? TrueActivity ?: return
        val navigationHost = trueActivity.navigationHost() ?: return
        val navigation = navigationHost.tabNavigation() ?: return

        // A feed screen is created only when navigation has no current screen yet, so later
        // resumes keep the existing stack.
        if (navigation.currentScreen() == null) {
            navigation.switchTab(
                newScreen = { MainFeedFragment.newInstance(AppComponent.Companion.createComponent()) },
                within = NavigationTab.FEED
            )
        }

        viewModel.openPendingInvite()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            bottomNavigationView.setSelectedTab(NavigationTab.FEED)

            bottomNavigationView.applyInsets(bottomPadding = getBottomSpacing())

            // Friends and camera clicks always pass false as the repeat flag; the other three
            // forward the bar's flag.
            bottomNavigationView.setTabClickListeners(
                { isRepeat -> viewModel.selectTab(NavigationTab.FEED, isRepeat) },
                { viewModel.selectTab(NavigationTab.FRIENDS, false) },
                { viewModel.selectTab(NavigationTab.CAMERA, false) },
                { isRepeat -> viewModel.selectTab(NavigationTab.ACTIVITY, isRepeat) },
                { isRepeat -> viewModel.selectTab(NavigationTab.PROFILE, isRepeat) }
            )

            // Matches the FEED selection above until the navigation's current tab is observed.
            feedTabContainer.isVisible = true
            activityTabContainer.isVisible = false
            profileTabContainer.isVisible = false

            (activity as? TrueActivity)?.let {
                it.navigationHost()?.tabNavigation()?.let { navigation ->
                    navigation.currentTab?.observe(viewLifecycleOwner) { t ->
                        bottomNavigationView.setSelectedTab(t)

                        // The old container is hidden first; for tabs other than these three, no
                        // container is shown afterwards.
                        getActiveTabContainer()?.animateVisibility(false)
                        when (t) {
                            NavigationTab.FEED -> feedTabContainer.animateVisibility(true)
                            NavigationTab.ACTIVITY -> activityTabContainer.animateVisibility(true)
                            NavigationTab.PROFILE -> profileTabContainer.animateVisibility(true)
                            else -> {}
                        }
                    }
                }
            }

            // Each pair holds the tab and whether its badge is visible.
            viewModel.tabs.observe(viewLifecycleOwner) { list ->
                list.forEach { item -> bottomNavigationView.setBadgeVisible(item.first, item.second) }
            }
            // This also drives the ACTIVITY badge, so whichever observer fires last decides it.
            viewModel.unread.observe(viewLifecycleOwner) { isVisible ->
                bottomNavigationView.setBadgeVisible(NavigationTab.ACTIVITY, isVisible)
            }

            bindBottomNavTranslation()
        }
        // Opened once the tabs are in front again (the camera's screens closed).
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view leaves RESUMED and starts again on the next resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.capturedMedia.collect { (threadId, media) -> viewModel.openComposer(threadId, media) }
            }
        }
    }

    private fun bindBottomNavTranslation() {
        val bottomInset = getBottomSpacing()
        // The offset is the bar height plus the bottom spacing, in dp. For example, a spacing of
        // 24 gives dpToPx(80).
        val hiddenOffsetPx = dpToPx(bottomNavigationHeight() + bottomInset).toFloat()
        val SHOW_DURATION = 200L
        val HIDE_DURATION = 300L

        val tabsBinding = binding
        // The bar starts off screen, and the first emission of true slides it in.
        tabsBinding.bottomNavigationView.translationY = hiddenOffsetPx

        val animators = mutableListOf<ObjectAnimator>()

        sharedViewModel().bottomNavigationVisible().observe(viewLifecycleOwner) { visible ->
            val targetY = if (visible) 0f else hiddenOffsetPx
            val startY = tabsBinding.bottomNavigationView.translationY

            // Repeated values or an animation that already finished leave nothing to do.
            if (startY == targetY) return@observe

            // Scale the duration to the distance still left to travel
            val yFraction = if (visible) startY / hiddenOffsetPx else 1 - (startY / hiddenOffsetPx)
            // Showing from fully hidden (fraction 1) takes 200 ms. Hiding from halfway (fraction
            // 0.5) takes 150 ms.
            val duration = ((if (visible) SHOW_DURATION else HIDE_DURATION) * yFraction).toLong()

            // Stops the previous pair so a reversal mid-animation starts from the current position
            // instead of competing animators.
            animators.forEach { it.cancel() }
            animators.clear()

            ObjectAnimator.ofFloat(tabsBinding.bottomNavigationView, "translationY", startY, targetY).apply {
                this.duration = duration
                // Showing decelerates into place and hiding accelerates away. The alpha animator
                // below uses the opposite curves.
                interpolator = if (visible) DecelerateInterpolator() else AccelerateInterpolator()
                animators.add(this)
                start()
            }

            // Starts from the current alpha, so an interrupted fade continues smoothly.
            ObjectAnimator.ofFloat(
                tabsBinding.bottomNavigationView,
                "alpha",
                tabsBinding.bottomNavigationView.alpha,
                if (visible) 1f else 0f
            ).apply {
                this.duration = duration
                interpolator = if (visible) AccelerateInterpolator() else DecelerateInterpolator()
                animators.add(this)
                start()
            }
        }
    }

    /** The bar's height in dp: its tab buttons' height (layout bottom_navigation). */
    private fun bottomNavigationHeight(): Float = 56f
}
