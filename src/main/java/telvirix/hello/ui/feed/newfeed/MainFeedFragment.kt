/*
 * Runs the home feed screen: a vertical list of posts under a collapsing app bar that holds a
 * horizontal row of thread items, a post button and a messenger button. View-model data flows one
 * way into the two adapters. Scroll callbacks from the list and the app bar drive the post
 * button's visibility, the app bar's background and the messenger button's slide. Startup follows
 * a fixed chain: onViewCreated reads the intent extras, an optional intro animation plays, the
 * notification permission flow runs, and only then does subscribeToData start observing the feed.
 * Tooltip sequences are built from the header row's screen positions after short delays, and the
 * one-shot intent extras they read are removed once used.
 */
package telvirix.hello.ui.feed.newfeed

import app.comments.FeedPostAdapter
import adapters.FeedScrollHandler
import adapters.ThreadHeaderViewHolderAdapter
import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewmodel.BaseFragment
import color.ColorEvaluator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import app.feed.adapters.ThreadHeaderDelegate
import app.di3.AppContainer
import dialogs.NotificationPermissionDialog
import app.loading.DebouncedClickListener
import extensions.bottomBarHeight
import extensions.dpToPx
import extensions.locationOnScreen
import extensions.pxToDp
import extensions.screenHeight
import extensions.screenSize
import extensions.setMargins
import extensions.setPaddings
import extensions.toolbarHeight
import app.feed2.AppComponent
import app.feed2.FeedOptions
import app.feed2.HomeFeedViewModel
import feed.LoadingDialog
import feed.ThreadsScrollListener
import telvirix.hello.core.ui.navigation.OnShowFragmentListener
import telvirix.hello.core.ui.navigation.navigation.TabNavigation
import telvirix.hello.databinding.FragmentMainFeedBinding
import telvirix.hello.ui.SpeedyLinearLayoutManager
import telvirix.hello.ui.feed.newfeed.adapter.item.LoadingThreadsState
import telvirix.hello.ui.feed.newfeed.adapter.item.PostItem
import telvirix.hello.ui.feed.newfeed.adapter.item.ThreadHeaderItem
import telvirix.hello.ui.main.TrueActivity
import telvirix.hello.ui.media.view.MediaViewActivity
import telvirix.hello.ui.tooltips.TooltipAware
import telvirix.hello.ui.tooltips.TooltipItem
import tooltips.TooltipSequence
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import app.textfield.PathOutlineProvider
import androidx.activity.result.contract.ActivityResultContracts
import posts.ThreadsViewModel
import reactions.ReactionsBottomSheet
import res.R
import stickers.StickersBottomSheet
import app.shell.TextFormatter
import theme.AppTheme
import threadheader.PostButtonStyle
import app.feed.ui.ThreadHeaderView
import transformations.CenterCropTransformation
import transformations.MaskTransformation
import viewbinding.viewBinding
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * Tab root screen whose component must be set before any view model or adapter is first read,
 * since every factory and the player come from it.
 */
class MainFeedFragment : BaseFragment(), TabNavigation.TabRootScreen, OnShowFragmentListener {
	companion object {
		/**
		 * Sets component right after construction, so onCreate keeps it instead of building a new
		 * one.
		 */
		fun newInstance(component: AppComponent) =
			MainFeedFragment().apply {
				this.component = component
			}
	}

	/**
	 * View binding over the inflated layout; onStart, onStop and the scroll callbacks read it, and
	 * all of them run while the view exists.
	 */
	private val binding by viewBinding(FragmentMainFeedBinding::bind)
	internal lateinit var component: AppComponent

	/**
	 * Messenger button width plus 16 dp, captured once on first use; getTranslationForScroll only
	 * triggers that when the offset passes collapseThreshold.
	 */
	private val pinnedWidth by lazy {
		binding.messengerButton.width.toFloat() + dpToPx(16f)
	}
	/**
	 * 140 dp in pixels; at density 3 this is 420 px, and an app bar offset below -420 slides the
	 * messenger button.
	 */
	private val collapseThreshold by lazy {
		dpToPx(140f).toFloat()
	}

	// Shows the post button only while the thread header lets it be visible.
	private val paginationListener: (Int) -> Unit =
		{ firstVisibleItem ->
			val binding = binding
			val currentHolder = binding.recyclerView.findViewHolderForAdapterPosition(0)

			if (currentHolder != null) {
				// Row 0 is on screen: the header view holder decides from its own threshold; any
				// other holder type leaves the button as it was.
				if (currentHolder is ThreadHeaderDelegate.ViewHolder) {
					postButtonHidden = false
					binding.postButton.visibility =
						if (!currentHolder.isPostButtonVisible(
								firstVisibleItem,
								resources.getDimensionPixelSize(R.dimen.post_button_threshold),
							)
						) {
							View.GONE
						} else {
							View.VISIBLE
						}
				}
			} else {
				// Row 0 is off screen: the button follows the current header and is shown only for
				// a header that exists, is not read-only and has postButtonHidden false; with no
				// header it is hidden.
				val header = membersViewModel.currentHeader()
				val shouldShowButton = header != null && !header.isReadOnly && !postButtonHidden

				binding.postButton.visibility = if (shouldShowButton) View.VISIBLE else View.GONE
			}
		}
	/**
	 * Scroll listener for the post list, attached in onStart and detached in onStop; it hands the
	 * feed controller's tracker to FeedScrollHandler and reports to paginationListener.
	 */
	private val bindingProperties by lazy {
		FeedScrollHandler(
			feedAdapter = membersViewModel.feedController.tracker,
			onScrollByPosition = paginationListener,
		)
	}

	/**
	 * Fragment-scoped view models built by the component's factory; each is created on first
	 * access, which happens only after onCreate has made sure component is set.
	 */
	private val feedViewModel by viewModels<FeedViewModel> {
		component.viewModelFactory()
	}

	internal val membersViewModel by viewModels<HomeFeedViewModel> {
		component.viewModelFactory()
	}
	internal val threadsViewModel by viewModels<ThreadsViewModel> {
		component.viewModelFactory()
	}
	/**
	 * Lazy because requireContext needs the fragment attached; loadingState shows it with the
	 * pair's second value and hides it otherwise.
	 */
	private val progressDialog by lazy {
		LoadingDialog(requireContext())
	}

	/**
	 * Registered as a property initializer so it exists before the fragment is created, as the
	 * Activity Result API requires. The result is ignored, and the feed subscribes whether the
	 * permission was granted or refused.
	 */
	private val permissionLauncher =
		registerForActivityResult(
			ActivityResultContracts.RequestPermission(),
		) {
			subscribeToData()
		}

	/**
	 * Latest app bar vertical offset; a StateFlow keeps only the newest value and drops repeats,
	 * so tryEmit in the offset listener never fails.
	 */
	private val scrollOffsetState = MutableStateFlow(0)
	/**
	 * One toolbar height in pixels; it places pinnedContainer and is the fade distance for the app
	 * bar background.
	 */
	private val headerHeight by lazy {
		toolbarHeight().toFloat()
	}
	/**
	 * Adapter for the horizontal thread row; a selection goes to selectItem and a reorder goes to
	 * syncItems.
	 */
	private val itemsAdapter by lazy {
		ThreadHeaderViewHolderAdapter(
			::selectItem,
			::syncItems,
		)
	}
	/**
	 * Built on first access in onViewCreated. The view models' controller, store and hidden-post
	 * actions are held through weak references, and each listener below forwards to a view model.
	 */
	private val feedAdapter by lazy {
		FeedPostAdapter(
			AppContainer.component().currentUser(),
			FeedOptions(
				false,
				false,
				true,
				false,
				false,
				false,
			),
			Glide.with(this),
			RequestOptions()
				.centerCrop()
				.override(resources.getDimensionPixelOffset(R.dimen.feed_avatar_size))
				.transform(CenterCropTransformation(), MaskTransformation(R.drawable.avatar_mask))
				.error(R.drawable.avatar_mask)
				.placeholder(R.drawable.avatar_placeholder),
			RequestOptions()
				.centerCrop()
				.error(R.color.media_placeholder)
				.placeholder(R.color.media_placeholder),
			component.player(),
			WeakReference(membersViewModel.feedController),
			WeakReference(threadsViewModel.store),
			::openMedia,
			::updatePostButtonVisibility, // the item-removed callback (PriteNexFragment: itemRemoved): the post button is checked again
			WeakReference(membersViewModel.hiddenPostActions),
		).apply {
			setOnReport { threadsViewModel.report() }
			setOnHidePost { membersViewModel.hidePost() }
			setOnShowLess { membersViewModel.showLess() }
			setOnFollow { threadsViewModel.follow() }
			setOnLoadMore { membersViewModel.loadMore() }
			setOnReactionClick { post -> threadsViewModel.react(post) }

			// Runs once, when the adapter is first built.
			threadsViewModel.setScreenName("Home_feed_screen")
		}
	}
	/**
	 * Kept so onStop removes the same instance that onStart added; each start creates a new one.
	 */
	private var scrollListener: ThreadsScrollListener? = null
	/**
	 * Gates horizontal scrolling of the thread row; set true at once when there is no intro, or
	 * 150 ms into the intro.
	 */
	override var scrollEnabled = false
	/**
	 * Cleared whenever the header row is visible; while row 0 is off screen, a true value keeps
	 * the post button hidden.
	 */
	private var postButtonHidden = false
	/**
	 * Set from intent extras in handleIntentExtras and cleared on the first usable feed emission,
	 * so the onboarding or header tooltip appears once per opening.
	 */
	private var openedFromPush = false
	private var openedFromDeepLink = false
	/**
	 * The tooltip sequence most recently built, kept so onStop can dismiss it.
	 */
	internal var tooltipRequest: TooltipSequence? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Recreated by the system without newInstance: a new component, as the tabs build it.
		if (!::component.isInitialized) component = AppComponent.Companion.createComponent()

		// The player observes this fragment's lifecycle before it is bound to the reusable tag.
		lifecycle.addObserver(
			component.player(),
		)
		// The rows' videos play in turn on the one player they share ("TAG_REUSABLE_PLAYER"), the screen's current one.
		component.player().bindItem("TAG_REUSABLE_PLAYER")
	}

	/**
	 * Only inflates; all view setup happens in onViewCreated, where binding is first read.
	 */
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View = inflater.inflate(R.layout.fragment_main_feed, container, false)

	/**
	 * Tapping the active tab again reloads the feed, expands the app bar with animation and jumps
	 * the list to the top.
	 */
	override fun onReselect() {
		refreshFeed()
		binding.appBarLayout.setExpanded(true, true)
		binding.recyclerView.scrollToPosition(0)
	}

	/**
	 * When visible, shows the bottom bar, resumes the player and tells membersViewModel the screen
	 * is shown; when hidden, pauses the player.
	 */
	override fun onShow(visible: Boolean) {
		if (visible) {
			bottomBar().setVisible(true)

			component.player().resume()
			membersViewModel.onScreenShown()
		} else {
			component.player().pause()
		}
	}

	/**
	 * Each listener added here is removed in onStop, so a start and stop cycle leaves none behind.
	 */
	override fun onStart() {
		super.onStart()

		binding.run {
			appBarLayout.addOnOffsetChangedListener(appBarOffsetListener)
			recyclerView.addOnScrollListener(bindingProperties)

			val listener = ThreadsScrollListener(WeakReference(binding))
			scrollListener = listener
			threadsRecyclerView.addOnScrollListener(listener)
		}
	}

	override fun onStop() {
		// Dismisses any open tooltip sequence before the listeners are removed.
		tooltipRequest?.dismiss()

		binding.run {
			appBarLayout.removeOnOffsetChangedListener(appBarOffsetListener)
			recyclerView.removeOnScrollListener(bindingProperties)
			scrollListener?.let { threadsRecyclerView.removeOnScrollListener(it) }
		}
		super.onStop()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// White window background; navigation stays disabled until handleIntentExtras or a tooltip
		// runnable enables it again.
		requireActivity().window.setBackgroundDrawableResource(
			android.R.color.white,
		)
		(requireActivity() as TooltipAware).setNavigationEnabled(false)
		binding.run {
			androidx.core.view.ViewCompat.requestApplyInsets(root)
			// Top margin is the screen height minus one toolbar height: with a 2400 px screen and
			// a 168 px toolbar, the container starts at 2232 px.
			pinnedContainer.setMargins(
				top = requireContext().screenHeight() - headerHeight.toInt(),
			)
			val behavior =
				(appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior
			// The app bar can be dragged only while the post list's vertical scroll offset is
			// exactly 0.
			behavior.setDragCallback(
				object : AppBarLayout.Behavior.DragCallback() {
					override fun canDrag(appBarLayout: AppBarLayout) =
						recyclerView.computeVerticalScrollOffset() == 0
				},
			)

			composeView.setContent {
				AppTheme {
					FeedScaffoldRenderer(this@MainFeedFragment)
				}
			}
			messengerButton.outlineProvider = PathOutlineProvider(dpToPx(4f))
			swipeRefreshLayout.setOnRefreshListener {
				refreshFeed()
			}
			// Horizontal layout manager that allows user scrolling only while scrollEnabled is
			// true and the base class allows it.
			threadsRecyclerView.layoutManager =
				object : LinearLayoutManager(
					requireContext(),
					LinearLayoutManager.HORIZONTAL,
					false,
				) {
					override fun canScrollHorizontally() =
						scrollEnabled && super.canScrollHorizontally()
				}
			threadsRecyclerView.adapter = itemsAdapter
			// Position 1 maps to 0 and every other position is kept, so 1 gives 0 and 3 gives 3;
			// the smooth scroll is posted 200 ms later.
			feedViewModel.selectedPosition.observe(viewLifecycleOwner) { position ->
				val target = if (position == 1) 0 else position
				postDelayedToView({ threadsRecyclerView.smoothScrollToPosition(target) }, 200)
			}

			createThreadImageView.setOnClickListener(
				DebouncedClickListener(
					300L,
				) {
					feedViewModel.select(NewFeedItems.NewThread)
				},
			)
			// setHasFixedSize tells RecyclerView that adapter changes do not change the list's own
			// size.
			recyclerView.layoutManager = SpeedyLinearLayoutManager(requireContext())
			recyclerView.adapter = feedAdapter
			recyclerView.setHasFixedSize(true)

			// Checks post button visibility again every time the view reaches STARTED, not only on
			// first creation.
			viewLifecycleOwner.lifecycleScope.launch {
				repeatOnLifecycle(Lifecycle.State.STARTED) {
					updatePostButtonVisibility()
				}
			}
			swipeRefreshLayout.setProgressViewOffset(
				true,
				0,
				resources.getDimension(R.dimen.refresh_progress_offset).toInt(),
			)

			// loadingState is a pair: the first value decides show or hide, and the second is
			// passed to show.
			membersViewModel.loadingState.observe(viewLifecycleOwner) { state ->
				if (state.first) {
					progressDialog.show(state.second)
				} else {
					progressDialog.hide()
				}
			}

			// Each confirmation opens a bottom sheet whose two callbacks confirm or cancel that
			// same action.
			threadsViewModel.confirmations.observe(viewLifecycleOwner) { action ->
				ReactionsBottomSheet(this@MainFeedFragment).show(
					{ threadsViewModel.confirm(action) },
					{ threadsViewModel.cancel(action) },
				)
			}

			threadsViewModel.stickerEvents.observe(viewLifecycleOwner) { content ->
				StickersBottomSheet.newInstance(
					component.viewModelFactory(),
					content,
				).show(parentFragmentManager, null)
			}

			postButton.setOnClickListener(
				DebouncedClickListener(
					300L,
				) {
					membersViewModel.onPostClick()
				},
			)

			// Animates the messenger button only after the offset has stayed unchanged for 160 ms,
			// so a fling gives one animation instead of one per frame.
			viewLifecycleOwner.lifecycleScope.launch {
				scrollOffsetState.debounce(160L).collect { offset ->
					messengerButton.animate().translationX(getTranslationForScroll(offset)).start()
				}
			}
		}

		setupPostButtonTooltip()
		handleIntentExtras()
	}

	override val scrollTargetView: View get() = binding.recyclerView

	override fun getScrollTargetViews(root: View) = arrayOf<View>(binding.appBarLayout, binding.messengerButton)

	/**
	 * Ignores top and sets only the bottom padding, toolbar height plus bottom bar height.
	 */
	override fun applyTopInset(top: Int) {
		binding.recyclerView.setPaddings(
			bottom = toolbarHeight() + bottomBarHeight(),
		)
	}

	/**
	 * Initialized at construction, so it exists before onStart adds it, and onStop removes the
	 * same instance. currentDepth is the collapse range still left.
	 */
	private val appBarOffsetListener =
		AppBarLayout.OnOffsetChangedListener { appBarLayout, depth ->
			val currentDepth = appBarLayout.totalScrollRange.toFloat() - abs(depth)
			// progress stays 1 until the remaining range drops below headerHeight, then falls to
			// 0: with range 400, headerHeight 168 and depth -300, it is 100/168 ≈ 0.6.
			val progress = minOf(headerHeight, currentDepth) / headerHeight
			val bgColor =
				ColorEvaluator.getInstance().evaluate(
					progress,
					Color.WHITE,
					0x00FFFFFF,
				)

			appBarLayout.setBackgroundColor(bgColor)

			// Every offset goes to scrollOffsetState for the debounced messenger animation.
			scrollOffsetState.tryEmit(depth)
		}

	/**
	 * Starts the feed. It is reached only from requestNotificationPermission and the permission
	 * result, so observation waits for the permission flow; membersViewModel is marked active
	 * first.
	 */
	private fun subscribeToData() {
		membersViewModel.setActive(true)
		membersViewModel.threadItems.observe(viewLifecycleOwner) { list ->
			feedAdapter.update(list)
			// Styling and tooltips need a header at position 0 followed by loaded content; a
			// header followed only by the loading row is skipped.
			if (list.size > 1 && list[0] is ThreadHeaderItem && list[1] !is LoadingThreadsState) {
				val item = list[0] as ThreadHeaderItem
				PostButtonStyle.update(binding.postButton, item.isPrivate)
				// Precedence is push, then deep link, then the per-thread tooltip; each flag is
				// cleared so its tooltip fires once.
				if (openedFromPush) {
					openedFromPush = false
					showOnboardingTooltips()
				} else if (openedFromDeepLink) {
					openedFromDeepLink = false
					showHeaderTooltip(item)
				} else {
					showThreadTooltip(item)
				}
			}
			// Stops the refresh spinner on every emission, including those without a header.
			binding.swipeRefreshLayout.isRefreshing = false
		}
		// Thread row items go straight to itemsAdapter.
		feedViewModel.threads.observe(viewLifecycleOwner) { items ->
			itemsAdapter.update(items)
		}
	}

	/**
	 * Called by the feed adapter for tapped media. Uses item.original's media when present, else
	 * the item's own, and does nothing when both are null.
	 */
	internal fun openMedia(
		item: PostItem,
		index: Int,
	) {
		val media = item.original?.media ?: item.media

		if (media != null) {
			MediaViewActivity.setMedia(media, index)

			AppContainer.component().router().openFlow(
				MediaViewActivity::class,
				true,
			)
		}
	}

	/**
	 * Records the analytics event before passing the click on.
	 */
	internal fun onPersonClick() {
		AppContainer.component().analytics().trackEvent("Click_feed_person_plus_icon")
		membersViewModel.onAddPersonClick()
	}

	/**
	 * Called from the thread row; after selecting, it waits 50 ms and jumps the post list to the
	 * top.
	 */
	internal fun selectItem(item: NewFeedItems) {
		feedViewModel.select(item)
		postDelayedToView(
			{
				binding.recyclerView.scrollToPosition(0)
			},
			50,
		)
	}

	/**
	 * Saves the thread row's current order as itemsAdapter holds it.
	 */
	internal fun syncItems() {
		feedViewModel.saveOrder(itemsAdapter.items)
	}

	/**
	 * Shared by swipe-to-refresh and tab reselect. The player is reset before either view model
	 * reloads, and feedViewModel gets the row's current items.
	 */
	private fun refreshFeed() {
		component.player().reset()
		membersViewModel.refresh()
		feedViewModel.refresh(itemsAdapter.items)
	}

	/**
	 * Wires the messenger button. A click goes to membersViewModel, the starting translation
	 * matches the latest offset (0 on first run, so no shift), and isActivated follows
	 * messengerState.
	 */
	private fun setupPostButtonTooltip() {
		val binding = binding

		binding.messengerButton.setOnClickListener(
			DebouncedClickListener(
				300L,
			) {
				membersViewModel.onMessengerClick()
			},
		)
		binding.messengerButton.translationX = getTranslationForScroll(scrollOffsetState.value)
		membersViewModel.messengerState.observe(viewLifecycleOwner) { hasUnread ->
			binding.messengerButton.isActivated = hasUnread
		}
	}

	internal fun updatePostButtonVisibility() {
		// The list is read when the check runs, so a callback that comes after the view has gone does nothing.
		// Repeats on every return to STARTED and is delayed 350 ms. It passes the list's vertical
		// scroll offset to paginationListener.
		postDelayedToView(
			{ paginationListener(binding.recyclerView.computeVerticalScrollOffset()) },
			350,
		)
	}

	/**
	 * Returns pinnedWidth once the offset is more than collapseThreshold below zero, else 0: with
	 * a 420 px threshold, -500 gives pinnedWidth and -300 gives 0.
	 */
	private fun getTranslationForScroll(offset: Int) =
		if (offset < -collapseThreshold) {
			pinnedWidth
		} else {
			0f
		}

	/**
	 * Deep-link path. It marks all three thread tooltip preferences shown so showThreadTooltip
	 * stays silent later, then after 200 ms builds a sequence anchored to the header row.
	 */
	private fun showHeaderTooltip(item: ThreadHeaderItem) {
		AppContainer.preferences().tooltips().apply {
			homeFeedTooltipShown = true
			publicThreadTooltipShown = true
			privateThreadTooltipShown = true
		}

		postDelayedToView(
			{
				val tooltipAware = requireActivity() as TooltipAware
				val intent = requireActivity().intent
				val holder = binding.recyclerView.findViewHolderForAdapterPosition(0)

				// When row 0 is not the header view holder, nothing is built, but navigation is
				// still enabled again below.
				if (holder is ThreadHeaderDelegate.ViewHolder) {
					val lockedIconAnchor = getLockedIconAnchor(holder.headerView)
					val postButtonAnchor = getPostButtonAnchor(holder.headerView)
					val membersAnchor = getMembersAnchor(holder.headerView)
					val createThreadAnchor = binding.createThreadImageViewBg.locationOnScreen()
					// A name longer than 15 characters is cut to its first 15 plus an ellipsis, so
					// a 20-character name becomes 15 characters and "…".
					val name = AppContainer
						.component()
						.currentUser()
						.name
						.let { name ->
							if (name.length > 15) name.substring(0, 15) + "…" else name
						}
					// Extras are removed right after they are read, so a later pass over the same
					// intent does not find them again.
					var lastSender = intent.getStringExtra(TrueActivity.senderNameExtra) ?: ""

					intent.removeExtra(TrueActivity.senderNameExtra)
					intent.getStringExtra(TrueActivity.broughtByExtra)
					intent.removeExtra(TrueActivity.broughtByExtra)

					val membersNames =
						requireActivity().intent.getStringArrayExtra(TrueActivity.memberNamesExtra) ?: arrayOf()

					requireActivity().intent.removeExtra(TrueActivity.memberNamesExtra)

					// Anchors are converted from pixels to dp and then shifted in dp: an icon
					// anchor at (300, 900) px at density 3 becomes (100, 300) dp, giving points
					// (100, 312) and (100, 328).
					val threadTooltip =
						TooltipItem.ThreadTooltip(
							pxToDp(lockedIconAnchor.first) to pxToDp(lockedIconAnchor.second) + 12f,
							pxToDp(lockedIconAnchor.first) to pxToDp(lockedIconAnchor.second) + 28f,
							TextFormatter.combine(
								item.title,
								getString(
									if (item.isPrivate) R.string.thread_tooltip_private
									else R.string.thread_tooltip_public,
								),
							),
							getString(
								if (item.isPrivate) R.string.thread_tooltip_private_button
								else R.string.thread_tooltip_public_button,
							),
						)
					val createThreadTooltip =
						TooltipItem.CreateThreadTooltip(
							pxToDp(createThreadAnchor.first) + 60f to pxToDp(createThreadAnchor.second) + 26f,
							pxToDp(createThreadAnchor.first) + 50f to pxToDp(createThreadAnchor.second) + 60f,
							getString(R.string.create_thread_tooltip, name),
						)

					// An invited user sees the inviter's name; a collapsed header skips the
					// invitation tooltip.
					if (intent.getBooleanExtra(TrueActivity.invitedExtra, false)) {
						lastSender = intent.getStringExtra(TrueActivity.inviterNameExtra) ?: lastSender

						intent.removeExtra(TrueActivity.inviterNameExtra)

						if (lastSender.length > 15) {
							lastSender = lastSender.substring(0, 15) + "…"
						}
						// The invitation tooltip sits at the post button and uses the inviter's
						// name, or the sender name when no inviter name is given, cut to 15
						// characters plus an ellipsis.
						val invitationTooltip =
							TooltipItem.InvitationTooltip(
								pxToDp(postButtonAnchor.first) to pxToDp(postButtonAnchor.second) + 16f,
								pxToDp(postButtonAnchor.first) to pxToDp(postButtonAnchor.second) - 10f,
								getString(R.string.invitation_tooltip, lastSender),
							)
						tooltipRequest =
							TooltipSequence(tooltipAware, TooltipBuilderAction(threadTooltip, createThreadTooltip, item, invitationTooltip, this@MainFeedFragment))
					} else if (intent.getBooleanExtra(TrueActivity.membersJoinedExtra, false)) {
						// When members joined, the sequence gets members and post-button tooltips
						// besides the thread and create-thread ones.
						val membersTooltip =
							TooltipItem.MembersTooltip(
								pxToDp(membersAnchor.first) + 34f to pxToDp(membersAnchor.second) + 28f,
								pxToDp(membersAnchor.first) + 34f to pxToDp(membersAnchor.second) + 54f,
								membersNames,
							)
						val postButtonTooltip =
							TooltipItem.PostButtonTooltip(
								pxToDp(postButtonAnchor.first) to pxToDp(postButtonAnchor.second) + 16f,
								pxToDp(postButtonAnchor.first) to pxToDp(postButtonAnchor.second) - 10f,
							)
						tooltipRequest =
							TooltipSequence(tooltipAware, TooltipBuilderActionB(membersNames, membersTooltip, threadTooltip, createThreadTooltip, item, postButtonTooltip, this@MainFeedFragment))
					} else {
						if (lastSender.length > 15) {
							lastSender.substring(0, 15)
						}
						val membersTooltip =
							TooltipItem.MembersTooltip(
								pxToDp(membersAnchor.first) + 34f to pxToDp(membersAnchor.second) + 28f,
								pxToDp(membersAnchor.first) + 34f to pxToDp(membersAnchor.second) + 54f,
								membersNames,
							)
						val postButtonTooltip =
							TooltipItem.PostButtonTooltip(
								pxToDp(postButtonAnchor.first) to pxToDp(postButtonAnchor.second) + 16f,
								pxToDp(postButtonAnchor.first) to pxToDp(postButtonAnchor.second) - 10f,
							)
						tooltipRequest =
							TooltipSequence(tooltipAware, TooltipBuilderActionC(membersNames, membersTooltip, threadTooltip, createThreadTooltip, item, postButtonTooltip, this@MainFeedFragment))
					}
				}
				// Runs whether or not a sequence was built, so the navigation disabled in
				// onViewCreated is always restored.
				tooltipAware.setNavigationEnabled(true)
			},
			200,
		)
	}

	/**
	 * Every path ends in subscribeToData, directly or through permissionLauncher's result, so the
	 * feed loads whatever the user answers.
	 */
	internal fun requestNotificationPermission() {
		// The runtime prompt exists from API 33 (TIRAMISU); older versions, or a user already
		// asked, subscribe at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
			!AppContainer.preferences().notifications().permissionRequested
		) {
			when {
				ContextCompat.checkSelfPermission(
					requireContext(),
					Manifest.permission.POST_NOTIFICATIONS,
				) ==
					PackageManager.PERMISSION_GRANTED -> {
					subscribeToData()
				}
				shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
					subscribeToData()
				}
				else -> {
					// The flag is stored before the dialog is shown, so this dialog appears at
					// most once while the preference holds it.
					AppContainer
						.preferences()
						.notifications()
						.permissionRequested = true

					NotificationPermissionDialog(
						LayoutInflater.from(context),
					).show { accepted ->
						if (accepted) {
							permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
						} else {
							subscribeToData()
						}
					}
				}
			}
		} else {
			subscribeToData()
		}
	}

	/**
	 * Push path. Like showHeaderTooltip, but it uses home-feed texts, and the remote config flag
	 * picks the create-thread button text and icon.
	 */
	private fun showOnboardingTooltips() {
		AppContainer.preferences().tooltips().apply {
			homeFeedTooltipShown = true
			publicThreadTooltipShown = true
			privateThreadTooltipShown = true
		}

		postDelayedToView(
			{
				val tooltipAware = requireActivity() as TooltipAware
				val holder = binding.recyclerView.findViewHolderForAdapterPosition(0)

				if (holder is ThreadHeaderDelegate.ViewHolder) {
					val name = AppContainer
						.component()
						.currentUser()
						.name
						.let { name ->
							if (name.length > 15) name.substring(0, 15) + "…" else name
						}
					val lockedIconAnchor = getLockedIconAnchor(holder.headerView)
					val createThreadAnchor = binding.createThreadImageViewBg.locationOnScreen()
					val postButtonAnchor = getPostButtonAnchor(holder.headerView)
					val membersAnchor = getMembersAnchor(holder.headerView)
					val intent = requireActivity().intent
					val membersNames = intent.getStringArrayExtra(TrueActivity.memberNamesExtra) ?: arrayOf()

					requireActivity().intent.removeExtra(TrueActivity.memberNamesExtra)

					val threadTooltip =
						TooltipItem.ThreadTooltip(
							pxToDp(lockedIconAnchor.first) to pxToDp(lockedIconAnchor.second) + 12f,
							pxToDp(lockedIconAnchor.first) to pxToDp(lockedIconAnchor.second) + 28f,
							TextFormatter.combine(
								getString(R.string.home_feed_title),
								getString(R.string.thread_tooltip_public),
							),
							getString(R.string.home_feed_tooltip_button),
						)
					val createThreadTooltip =
						TooltipItem.CreateThreadTooltip(
							pxToDp(createThreadAnchor.first) + 60f to pxToDp(createThreadAnchor.second) + 26f,
							pxToDp(createThreadAnchor.first) + 50f to pxToDp(createThreadAnchor.second) + 60f,
							getString(R.string.create_thread_tooltip, name),
							if (AppContainer.component().remoteConfig().isNewCreateThreadEnabled) {
								R.string.create_thread_button_new
							} else {
								R.string.create_thread_button
							},
							if (AppContainer.component().remoteConfig().isNewCreateThreadEnabled) {
								R.drawable.ic_create_thread_new
							} else {
								R.drawable.ic_create_thread
							},
						)
					val postButtonTooltip =
						TooltipItem.PostButtonTooltip(
							pxToDp(postButtonAnchor.first) to pxToDp(postButtonAnchor.second) + 16f,
							pxToDp(postButtonAnchor.first) to pxToDp(postButtonAnchor.second) - 10f,
						)
					val membersTooltip =
						TooltipItem.MembersTooltip(
							pxToDp(membersAnchor.first) + 34f to pxToDp(membersAnchor.second) + 28f,
							pxToDp(membersAnchor.first) + 34f to pxToDp(membersAnchor.second) + 54f,
							membersNames,
						)

					// With no member names in the intent, the members tooltip is left out of the
					// sequence.
					tooltipRequest =
						if (membersNames.isEmpty()) {
							TooltipSequence(tooltipAware, TooltipBuilderActionD(threadTooltip, createThreadTooltip, postButtonTooltip, this@MainFeedFragment))
						} else {
							TooltipSequence(tooltipAware, TooltipSetupAction(membersTooltip, threadTooltip, createThreadTooltip, postButtonTooltip, this@MainFeedFragment))
						}
				}
				tooltipAware.setNavigationEnabled(true)
			},
			200,
		)
	}

	/**
	 * Picks at most one tooltip text per call and marks its preference shown at once, so each kind
	 * appears once. A threadId of -2 can take only the first or third branch. Example: a public
	 * thread whose preference is false gets the public text and sets the preference true, and its
	 * next emission matches no branch.
	 */
	private fun showThreadTooltip(item: ThreadHeaderItem) {
		val tooltips = AppContainer.preferences().tooltips()
		var tooltipText = ""
		var buttonText = ""

		if (item.threadId == -2L && !tooltips.homeFeedTooltipShown) {
			tooltips.homeFeedTooltipShown = true
			tooltipText = TextFormatter.combine(
				getString(R.string.home_feed_title),
				getString(R.string.thread_tooltip_public),
			)
			buttonText = getString(R.string.home_feed_tooltip_button)
		} else if (!item.isPrivate && item.threadId != -2L && !tooltips.publicThreadTooltipShown) {
			tooltips.publicThreadTooltipShown = true
			tooltipText = TextFormatter.combine(
				item.title,
				getString(R.string.thread_tooltip_public),
			)
			buttonText = getString(R.string.thread_tooltip_public_button)
		} else if (item.isPrivate && !tooltips.privateThreadTooltipShown) {
			tooltips.privateThreadTooltipShown = true
			tooltipText = TextFormatter.combine(
				item.title,
				getString(R.string.thread_tooltip_private),
			)
			buttonText = getString(R.string.thread_tooltip_private_button)
		}

		// An empty text means no branch matched, and nothing is posted.
		if (tooltipText.isNotEmpty()) {
			postDelayedToView(
				{
					val tooltipAware = requireActivity() as TooltipAware
					val holder = binding.recyclerView.findViewHolderForAdapterPosition(0)

					if (holder is ThreadHeaderDelegate.ViewHolder) {
						val lockedIconAnchor = getLockedIconAnchor(holder.headerView)
						val threadTooltip =
							TooltipItem.ThreadTooltip(
								pxToDp(lockedIconAnchor.first) to pxToDp(lockedIconAnchor.second) + 12f,
								pxToDp(lockedIconAnchor.first) to pxToDp(lockedIconAnchor.second) + 28f,
								tooltipText,
								buttonText,
							)
						tooltipRequest =
							TooltipSequence(tooltipAware, TooltipDismissSetup(threadTooltip, this@MainFeedFragment))
					}
					tooltipAware.setNavigationEnabled(true)
				},
				200,
			)
		}
	}

	/**
	 * Returns the post button's horizontal centre and its screen top minus the header's y: a
	 * location of (200, 700), width 80 and header y 100 give (240, 600).
	 */
	private fun getPostButtonAnchor(threadHeader: ThreadHeaderView): Pair<Int, Int> =
		threadHeader.binding.postButton.locationOnScreen().let { r ->
			r.first + threadHeader.binding.postButton.width / 2 to r.second - threadHeader.y.toInt()
		}

	/**
	 * Same vertical correction as the post button anchor, but x is the members view's left edge.
	 */
	private fun getMembersAnchor(threadHeader: ThreadHeaderView): Pair<Int, Int> =
		threadHeader.binding.membersView.locationOnScreen().let { r ->
			r.first to r.second - threadHeader.y.toInt()
		}

	/**
	 * Horizontal centre of the lock icon, with the same vertical correction as the other anchors.
	 */
	private fun getLockedIconAnchor(threadHeader: ThreadHeaderView): Pair<Int, Int> =
		threadHeader.binding.lockedThreadImageView.locationOnScreen().let { r ->
			r.first + threadHeader.binding.lockedThreadImageView.width / 2 to r.second - threadHeader.y.toInt()
		}

	/**
	 * Shows placeholder items, then slides the app bar and the list up from one screen height
	 * below over 860 ms.
	 */
	private fun setupIntroAnimation() {
		binding.run {
			feedAdapter.update(
				listOf(LoadingThreadsState()),
			)
			itemsAdapter.update(
				listOf(
					NewFeedItems.NewThread,
					NewFeedItems.Loading,
				),
			)

			val translation = requireActivity().screenSize().y.toFloat()

			appBarLayout.translationY = translation
			swipeRefreshLayout.translationY = translation

			swipeRefreshLayout
				.animate()
				.translationY(0f)
				.setDuration(860)
				.setInterpolator(DecelerateInterpolator())
				.start()

			// The permission flow, and with it subscribeToData, starts only when the app bar
			// animation ends.
			appBarLayout
				.animate()
				.translationY(0f)
				.setDuration(860)
				.setInterpolator(DecelerateInterpolator())
				.withEndAction {
					postToView { requestNotificationPermission() }
				}.start()

			// The bottom bar and thread-row scrolling come back 150 ms in, before the 860 ms slide
			// ends.
			postDelayedToView(
				{
					bottomBar().setVisible(true)
					scrollEnabled = true
				},
				150,
			)
		}
	}

	/**
	 * Reads the launch intent on each view creation and removes each extra it acts on, so
	 * recreating the view does not replay the intro, thread selection or post creation.
	 */
	private fun handleIntentExtras() {
		requireActivity().intent.run {
			openedFromPush = getBooleanExtra(
				TrueActivity.fromPushExtra,
				false,
			)
			openedFromDeepLink = getBooleanExtra(
				TrueActivity.fromDeepLinkExtra,
				false,
			)

			// Opening from a push or a deep link clears all notifications.
			if (openedFromPush || openedFromDeepLink) {
				AppContainer
					.component()
					.notificationCenter()
					.clearAll()
			}

			// The intro runs for the intro flag, a push or a deep link; otherwise the permission
			// is requested at once and thread-row scrolling is enabled.
			if (getBooleanExtra(TrueActivity.playIntroExtra, false) ||
				openedFromPush ||
				openedFromDeepLink
			) {
				setupIntroAnimation()
			} else {
				requestNotificationPermission()
				scrollEnabled = true
			}

			// The thread id goes to feedViewModel, and the extra is removed so it is applied once.
			if (hasExtra(TrueActivity.threadIdExtra)) {
				val threadId = getLongExtra(TrueActivity.threadIdExtra, -2L)

				feedViewModel.selectThread(threadId)
				removeExtra(TrueActivity.threadIdExtra)
			}

			removeExtra(TrueActivity.fromPushExtra)
			removeExtra(TrueActivity.fromDeepLinkExtra)
			removeExtra(TrueActivity.playIntroExtra)
		}

		(requireActivity() as TooltipAware).setNavigationEnabled(!(openedFromDeepLink || openedFromPush))

		// Navigation stays disabled after a push or deep-link opening until a tooltip runnable
		// enables it; a create-post request is consumed and forwarded after that.
		requireActivity().intent.run {
			if (hasExtra(TrueActivity.createPostExtra)) {
				removeExtra(TrueActivity.createPostExtra)
				membersViewModel.onCreatePostRequested()
			}
		}
	}
}
