/*
 * Shows one thread's feed and reacts to its view models. A fragment-scoped component supplies the
 * view model factory and a media player, so component must be set before either view model or the
 * feed adapter is first touched. onViewCreated wires the list, header, toolbar and post button to
 * the view models' streams. Player playback follows onStart/onStop and onShow and is released in
 * onDestroyView. The visibilityState stream drives a sequence that blocks list touches, waits 500
 * ms, shows a tooltip anchored on the post button and unblocks the list.
 */
package app.pritenex

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentPriteNexBinding
import app.comments.FeedItemDecoration
import app.comments.FeedPostAdapter
import app.di3.AppContainer
import app.display.spacing
import app.feed.FeedViewModel
import app.feed.adapters.ThreadHeaderDelegate
import app.feed2.FeedOptions
import app.feed2.ItemAdapter
import app.imaging.DrawableOverlayTransformation
import app.imaging.PostImageTransformation
import app.loading.DebouncedClickListener
import app.loading.bottomSpacing
import app.loading.dpToPx
import app.loading.getScreenLocation
import app.loading.pxToDp
import app.loading.setMargins
import app.loading.setMarginsWithDefaults
import app.loading.setOffsets
import app.loading.showMessage
import app.loading.topSpacing
import app.postitems.PostItem
import app.resources.ResourceIds
import app.resources.ResourceIdsB
import app.resources.ResourceIdsC
import app.resources.StringResources
import app.textfield.PathOutlineProvider
import app.feed.ui.ButtonStyler
import app.viewmodel.BaseFragment
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import telvirix.hello.core.ui.navigation.OnShowFragmentListener
import telvirix.hello.ui.SpeedyLinearLayoutManager
import telvirix.hello.ui.media.view.MediaViewActivity
import telvirix.hello.ui.tooltips.TooltipConfig
import kotlinx.coroutines.flow.combine
import reactions2.ReactionPicker
import stickers.StickerContent
import stickers.StickerSheet
import tooltips.TooltipAware
import tooltips.TooltipBuilder
import java.lang.ref.WeakReference

class PriteNexFragment : BaseFragment(), OnShowFragmentListener {
    companion object {
        /**
         * Returns the companion object itself, so FACTORY.create(...) and create(...) reach the
         * same function.
         */
        val FACTORY get() = this

        fun newInstance(component: AppComponentApi, sourceScreen: String) = create(component, sourceScreen)

        /**
         * Analytics fire here, so they run once per explicit creation and not when the system
         * recreates the fragment. A cacheTime of -2 is tracked as "friends" and any other value as
         * "private".
         */
        fun create(component: AppComponentApi, sourceScreen: String): PriteNexFragment {
            return PriteNexFragment().also {
                it.component = component
                // The thread id also goes in the arguments, for onCreateView to rebuild the
                // component when the system recreates the fragment.
                it.arguments = Bundle().apply { putLong("arg_thread_id", component.cacheTime) }
                AppContainer.instance.profileAnalytics.trackThreadOpen(
                    if (component.cacheTime == -2L) "friends" else "private",
                    sourceScreen
                )
            }
        }
    }

    /**
     * Both view models are scoped to this fragment, and their lazy factories read component on
     * first access, which throws if component is not yet initialized.
     */
    private val threadViewModel: PriteNexViewModel by viewModels { component.viewModelFactory }
    private val feedViewModel: FeedViewModel by viewModels { component.viewModelFactory }

    /**
     * Used only to show or hide according to postCancelState.
     */
    private val itemAdapter by lazy { ItemAdapter(requireContext()) }
    /**
     * Built on first access in onViewCreated. Being a fragment-level lazy value, it outlives the
     * view and is reused when the view is created again.
     */
    private val feedAdapter by lazy {
        val profileLive = AppContainer.instance.profileLiveModel
        val options = FeedOptions(false, false, true, false, false, false)
        val glide = Glide.with(this)
        // Post images are center-cropped and sized to the postImageSize dimension in pixels, then
        // run through the two transformations, with error and placeholder drawables set.
        val postOptions = RequestOptions().centerCrop()
            .override(this.resources.getDimensionPixelOffset(ResourceIdsC.postImageSize))
            .transform(
                PostImageTransformation(),
                DrawableOverlayTransformation(ResourceIds.postImageError)
            ).error(ResourceIds.postImageError).placeholder(
                ResourceIds.postImagePlaceholder
            )
        val avatarOptions =
            RequestOptions().circleCrop().centerCrop().error(ResourceIdsB.avatarPlaceholder).placeholder(ResourceIdsB.avatarPlaceholder)
        val player = component.player
        // The adapter gets the view model streams only through weak references.
        val messagesRef = WeakReference(threadViewModel.threadMessages)
        val liveRef = WeakReference(feedViewModel.feedItems)
        // Function references let the adapter call back into media opening and post-removal
        // handling without holding the whole fragment API.
        val onShowMedia = ::openMedia
        val onItemRemoved = ::itemRemoved
        val itemRef = WeakReference(threadViewModel.hiddenPostActions)
        return@lazy FeedPostAdapter(
            profileLive,
            options,
            glide,
            postOptions,
            avatarOptions,
            player,
            messagesRef,
            liveRef,
            onShowMedia,
            onItemRemoved,
            itemRef
        ).apply {
            setUserClickListener { threadViewModel.openUserProfile(it) }
            setOnReport { threadViewModel.reportPost() }
            setOnHidePost {
                AppContainer.instance.analytics.trackScreenEvent("Thread_feed_screen")
                threadViewModel.hidePostsEverywhere()
            }
            setOnShowLess { onPlusIconClick() }
            setOnFollow {
                // Shows the confirmation message right after asking the view model to load more,
                // without waiting for a result.
                threadViewModel.forwardLoadMore()
                this@PriteNexFragment.showMessage(StringResources.threadActionMessage)
            }
            setOnLoadMore { threadViewModel.openThreadSheet() }
            // Runs once per fragment instance, when the adapter is first built.
            feedViewModel.setSourceScreen("Thread_feed_screen")
        }
    }

    /**
     * Assigned by create(), or rebuilt from the thread id in onCreateView when the system
     * recreates the fragment.
     */
    private lateinit var component: AppComponentApi
    /**
     * Lazy because it needs threadViewModel, which needs component, and scrollListener, declared
     * further down. It reads threadMessages.value once, at first access in onStart, and keeps that
     * snapshot.
     */
    private val itemDecoration by lazy {
        FeedItemDecoration(
            threadViewModel.threadMessages.value,
            scrollListener
        )
    }

    /**
     * Valid only after onCreateView has stored the inflated binding.
     */
    private val binding: FragmentPriteNexBinding
        get() = viewBinding as FragmentPriteNexBinding

    /**
     * Holds the tooltip being shown. It is cleared by the builder's finish callback.
     */
    private var tooltip: TooltipBuilder? = null
    /**
     * Replaced on each VISIBLE state and cleared of callbacks on every state change and in
     * onDestroyView.
     */
    private var handler: Handler? = null

    override fun applyTopInset(top: Int) {
        binding.backImageButton.setMarginsWithDefaults(top = top)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The isInitialized check keeps a component assigned by create() and rebuilds one only
        // after recreation.
        if (!::component.isInitialized) component = AppComponentApi.create(requireArguments().getLong("arg_thread_id"))
        val fragmentBinding = FragmentPriteNexBinding.inflate(inflater).also { viewBinding = it }
        return fragmentBinding.root
    }

    override fun onDestroyView() {
        // Drops a pending tooltip callback so it cannot touch the binding after the view is gone,
        // and frees the player before the base class tears down the view.
        handler?.removeCallbacksAndMessages(null)
        component.player.release()
        super.onDestroyView()
    }

    /**
     * Resumes playback when staticCache is true and pauses it otherwise.
     */
    override fun onShow(staticCache: Boolean) {
        if (staticCache) {
            component.player.resume()
        } else {
            component.player.pause()
        }
    }

    override fun onStart() {
        super.onStart()
        component.player.resume()
        // Paired with the removal in onStop, so the decoration is registered only while the
        // fragment is started.
        binding.recyclerView.addOnScrollListener(itemDecoration)
    }

    override fun onStop() {
        threadViewModel.resetVisibility()
        binding.recyclerView.removeOnScrollListener(itemDecoration)
        component.player.pause()
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        viewModel: Bundle?
    ) {
        // Back presses from the button and from the toolbar both go through the activity.
        super.onViewCreated(view, viewModel)
        with(binding) {
            backImageButton.outlineProvider = PathOutlineProvider()
            backImageButton.setOnClickListener(DebouncedClickListener(300L) {
                requireActivity().onBackPressed()
            })
            // Only the top and end margins are set: top from the postButtonTopMargin dimension and
            // end at 16 dp.
            postButton.setMargins(
                start = 0,
                top = this@PriteNexFragment.resources.getDimension(ResourceIdsC.postButtonTopMargin).toInt(),
                end = this@PriteNexFragment.dpToPx(16.0f),
                bottom = 0
            )
            toolbar.setBackClick { requireActivity().onBackPressed() }
            toolbar.setOptionsClick {
                threadViewModel.openThreadOptions()
            }
            // The background image always draws. The thread's cover photo is layered over it only
            // when present. collectAsState starts at null, so the first frame shows just the
            // background.
            composeView.setContent {
                Box(modifier = Modifier.fillMaxSize()) {
                    Image(
                        painter = painterResource(ResourceIds.threadHeaderBackground),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        alignment = Alignment.TopCenter,
                        contentScale = ContentScale.Crop
                    )
                    val thread = threadViewModel.thread.collectAsState(null).value
                    if (thread?.coverPhoto != null) {
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(thread.coverPhoto)
                                .crossfade(true)
                                .build(),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            alignment = Alignment.Center,
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
            // Top offset is the screen spacing minus the fragment's topSpacing.
            recyclerView.setOffsets(
                top = spacing(this@PriteNexFragment.requireContext()) - this@PriteNexFragment.topSpacing
            )
            recyclerView.layoutManager = SpeedyLinearLayoutManager(requireContext())
            recyclerView.adapter = feedAdapter
            postButton.setOnClickListener(DebouncedClickListener(300L) {
                threadViewModel.openThreadSheet()
            })
            val refreshOffset = this@PriteNexFragment.resources.getDimension(ResourceIdsC.refreshIndicatorOffset).toInt()
            refreshLayout.setProgressViewOffset(true, 0, refreshOffset)
            // The spinner is stopped in the posts observer below, once fresh posts arrive.
            refreshLayout.setOnRefreshListener { reloadThread() }
            // Collection pauses while the fragment's view is below STARTED and resumes when it
            // starts again.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // combine emits only after both flows have emitted once, then on every emission of
                // either.
                threadViewModel.thread
                    .combine(threadViewModel.feedFlow) { message, flow -> message to flow }
                    .collect { (message, flow) ->
                        toolbar.setTitle(message.title)
                        ButtonStyler.INSTANCE.applyButtonStyle(postButton, message.locked)
                        // With feedFlow above 1, the icon follows pinned. At 1 or less, an
                        // unpinned thread gets the plain icon and a pinned one keeps whatever icon
                        // was set before, for example feedFlow 1 and pinned true changes nothing.
                        if (flow > 1L) {
                            toolbar.setOptionImage(if (message.pinned) ResourceIds.pinnedOptionIcon else ResourceIds.optionIcon)
                        } else if (!message.pinned) {
                            toolbar.setOptionImage(ResourceIds.optionIcon)
                        }
                    }
            }
            // Each new post list is submitted to the adapter and also ends a pull-to-refresh in
            // progress.
            threadViewModel.posts.observe(viewLifecycleOwner) {
                feedAdapter.submit(it)
                refreshLayout.isRefreshing = false
            }
            threadViewModel.postCancelState.observe(viewLifecycleOwner) { pair ->
                if (pair.first) itemAdapter.show(pair.second) else itemAdapter.hide()
            }
            // Every feedFlow emission opens a reaction picker for that item. One callback opens a
            // sticker sheet built from the item, the other asks the view model for the item's
            // reactions.
            feedViewModel.feedFlow.observe(viewLifecycleOwner) { feedItem ->
                ReactionPicker(this@PriteNexFragment).show(
                    {
                        StickerSheet.newInstance(component.viewModelFactory, StickerContent.from(feedItem))
                            .show(parentFragmentManager, null)
                    },
                    { feedViewModel.reactionsFor(feedItem, false) }
                )
            }
            feedViewModel.postActions.observe(viewLifecycleOwner) { content ->
                StickerSheet.newInstance(component.viewModelFactory, content).show(parentFragmentManager, null)
            }
            // NONE cancels a pending tooltip and unblocks the list. PREPARING cancels it and
            // blocks touches. VISIBLE schedules the tooltip 500 ms later and unblocks the list
            // only after it is shown.
            threadViewModel.visibilityState.observe(viewLifecycleOwner) { state ->
                when (state) {
                    PriteNexViewModel.ViewState.NONE -> {
                        handler?.removeCallbacksAndMessages(null)
                        binding.recyclerView.removeOnItemTouchListener(touchListener)
                    }

                    PriteNexViewModel.ViewState.PREPARING -> {
                        handler?.removeCallbacksAndMessages(null)
                        binding.recyclerView.addOnItemTouchListener(touchListener)
                    }

                    PriteNexViewModel.ViewState.VISIBLE -> {
                        handler?.removeCallbacksAndMessages(null)
                        // Handler() binds to the looper of the thread it is created on, here the
                        // observer's thread.
                        handler = Handler().also {
                            it.postDelayed({
                                showPostTooltip()
                                binding.recyclerView.removeOnItemTouchListener(touchListener)
                            }, 500L)
                        }
                    }
                }
            }
        }
    }

    override fun scrollTarget(): View = binding.recyclerView

    /**
     * The bottom offset is taken from bottomSpacing, not from the passed inset.
     */
    override fun applyBottomInset(bottom: Int) {
        binding.recyclerView.setOffsets(
            bottom = bottomSpacing
        )
    }

    // Swallows every touch on the list while the post tooltip is being prepared.
    private val touchListener = object : RecyclerView.OnItemTouchListener {
        // Returning true sends every event to onTouchEvent below, which does nothing, so neither
        // children nor scrolling react.
        override fun onInterceptTouchEvent(
            rv: RecyclerView,
            e: MotionEvent
        ): Boolean = true

        override fun onTouchEvent(
            rv: RecyclerView,
            e: MotionEvent
        ) {
        }

        override fun onRequestDisallowInterceptTouchEvent(
            disallowIntercept: Boolean
        ) {
        }
    }

    // Shows the post button unless the thread header is still visible enough.
    private val scrollListener = fun(scrolledDistance: Int) {
        with(this.binding) {
            recyclerView
                .findViewHolderForAdapterPosition(0).let { holder ->
                    if (holder == null) {
                        // A null holder means the header is not laid out, so it has scrolled away
                        // and the button is shown.
                        postButton.visibility = View.VISIBLE
                        return
                    }
                    if (holder is ThreadHeaderDelegate.ThreadHeaderViewHolder) {
                        // The scroll distance is shifted back by 200 dp, for example 500 px
                        // scrolled at 400 px per 200 dp passes 100, and the header's computeFade
                        // result decides visibility.
                        postButton.visibility = if (holder.computeFade(
                                scrolledDistance - this@PriteNexFragment.dpToPx(
                                    200.0f
                                ),
                                this@PriteNexFragment.resources.getDimensionPixelSize(ResourceIdsC.postButtonTopMargin)
                            )
                        ) View.VISIBLE else View.GONE
                    }
                }
        }
    }

    /**
     * After a post is removed the layout shifts, so the button visibility is recomputed 250 ms
     * later from the list's current vertical scroll offset.
     */
    private fun itemRemoved() {
        val binding = this.binding
        postDelayedAction({ scrollListener(binding.recyclerView.computeVerticalScrollOffset()) }, 250L)
    }

    /**
     * Author images take precedence when the author and its images are both present. Otherwise the
     * item's own images are used. If neither exists nothing opens. Media is prepared before the
     * activity is opened.
     */
    private fun openMedia(item: PostItem, adaptedIndex: Int) {
        val media = item.author?.images ?: item.images
        if (media != null) {
            MediaViewActivity.prepareMedia(media, adaptedIndex)
            AppContainer.instance.router.openFlow(MediaViewActivity::class, true)
        }
    }

    private fun onPlusIconClick() {
        AppContainer.instance.analytics.trackEvent("Click_feed_person_plus_icon")
        threadViewModel.openInvitePicker()
    }

    private fun reloadThread() {
        // The player is reset before the view model refreshes the thread list.
        component.player.reset()
        threadViewModel.refreshThreads()
    }

    /**
     * Only runs while the header is laid out at position 0, since the tooltip sits beside the post
     * button shown over it.
     */
    private fun showPostTooltip() {
        val adapterPosition = this.binding.recyclerView.findViewHolderForAdapterPosition(0)
        if (adapterPosition is ThreadHeaderDelegate.ThreadHeaderViewHolder) {
            with(this.binding) {
                val screenLocation = postButton.getScreenLocation()
                // Pivot x is the button's horizontal center. Pivot y adds the button's y within
                // its parent to its screen y. For example, screen location (100, 300), width 80
                // and y 20 give a pivot of (140, 320).
                val pivot =
                    Pair(
                        screenLocation.first + postButton.width / 2,
                        screenLocation.second + postButton.y.toInt()
                    )
                // The post origin points at the button's vertical middle. With pxToDp halving
                // values, the pivot above gives (70, 170), while chatOrigin gives (70, 160).
                val postOrigin: Pair<Int, Int> =
                    Pair(
                        this@PriteNexFragment.pxToDp(pivot.first).toInt(),
                        this@PriteNexFragment.pxToDp(pivot.second + postButton.height / 2).toInt()
                    )
                val chatOrigin: Pair<Int, Int> =
                    Pair(
                        this@PriteNexFragment.pxToDp(pivot.first).toInt(),
                        this@PriteNexFragment.pxToDp(pivot.second).toInt()
                    )
                val config =
                    TooltipConfig.BottomRightTooltip(
                        postOrigin,
                        chatOrigin
                    )
                // requireActivity() must be TooltipAware, or the cast throws. The builder
                // reference is cleared when the tooltip finishes.
                tooltip =
                    TooltipBuilder(requireActivity() as TooltipAware) {
                        addTooltip(config)
                        setOnFinished { _, _ -> tooltip = null }
                        show()
                    }
            }
        }
    }
}
