/*
 * Hosts the comments screen for one post: a list of comments, a composer with mentions, GIF
 * attachment and reply mode, and a toolbar bound to the post. It gets its view models from a
 * `ConversationInteractor` component, which `newInstance` sets or `onCreate` rebuilds from a saved
 * post id. It only renders what the view models publish and forwards user input back to them.
 * Layout changes track the soft keyboard through a bottom margin. Composer, mention and GIF panels
 * slide by a shared spacing offset through `AnimatorSet`s.
 */
package telvirix.hello.ui.feed.newfeed.comments

import actions.PopupViewModel
import app.shell.AlertDialogs
import android.animation.Animator
import android.animation.AnimatorSet
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import androidx.core.view.isVisible
import androidx.core.view.marginBottom
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.comments.FeedItemRemoveAnimator
import app.di3.AppContainer
import app.viewmodel.BaseFragment
import app.viewmodel.latestValue
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.comments.CommentActionListeners
import commentlist.CommentItemDecoration
import app.comments.CommentListAdapter
import databinding.FragmentPostCommentsBinding
import dialogs.StickerPickerDialog
import app.feed2.FeedOptions
import feeditems.CommentItem
import feeditems.MoreCommentsItem
import feeditems.PostItem
import telvirix.hello.core.model.common.CtaDirectionType
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.OnShowFragmentListener
import telvirix.hello.ui.media.view.MediaViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.mentions.ui.MentionItem
import mentions.MentionsAdapter
import app.mentions.ui.MentionsViewModel
import app.player.PlayerViewModel
import popups.ReactionsSheet
import res.Colors
import res.Dimens
import res.Drawables
import app.resources.StringResources
import sheets.MoreActionsSheet
import tokens.QueryToken
import tokens.QueryTokenListener
import transforms.CropTransformation
import transforms.OverlayTransformation
import uiutils.animate
import uiutils.hideKeyboardImmediately
import app.loading.DebouncedClickListener
import util.getMentions
import viewutils.focusAndShowKeyboard
import viewutils.getBottomMargin
import viewutils.setMargins
import viewutils.setPaddings
import viewutils.setVisibleOffset
import viewutils.showKeyboardDelayed
import java.lang.ref.WeakReference

class PostCommentsFragment : BaseFragment(), OnShowFragmentListener {

    private val postId: Long by lazy { 0L }

    /**
     * All three view models are built by the component's factory, so `component` must be assigned
     * before the first access of any of them; `newInstance` and `onCreate` are the two places that
     * assign it.
     */
    internal val viewModel: PostCommentsViewModel by viewModels { component.viewModelFactory() }

    private val popupViewModel: PopupViewModel by viewModels { component.viewModelFactory() }

    private val mentionViewModel: MentionsViewModel by viewModels { component.viewModelFactory() }

    private val binding
        get() = viewBinding as FragmentPostCommentsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val savedPostId = savedInstanceState?.takeIf { it.containsKey("POST_ID") }?.getLong("POST_ID")
        // After recreation the component is gone, so it is rebuilt from the saved post before continuing
        if (savedPostId != null && !this::component.isInitialized) {
            // `runBlocking` holds the main thread until the IO launch has finished. This
            // guarantees `component` is set before `addObserver` below touches the lazy
            // `lifecycleObserver`, which reads `viewModel` and so the factory.
            runBlocking {
                lifecycleScope.launch(Dispatchers.IO) {
                    component = AppContainer.instance.createCommentsComponent(savedPostId)
                }.join()
            }
        }
        // Registering here forces the lazy player view model, and through it `viewModel`, during
        // `onCreate`.
        lifecycle.addObserver(lifecycleObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = FragmentPostCommentsBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Only the toolbar receives the top inset; everything below it is laid out under the toolbar.
     */
    override fun getTopInsetViews(root: View): Array<View> = arrayOf(binding.toolbar)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The id is written only once the post has loaded; if the fragment is recreated before
        // that, the bundle has no `POST_ID` and `onCreate` skips rebuilding the component.
        val post = viewModel.postLiveData.value
        if (post != null) {
            outState.putLong("POST_ID", post.id)
        }
    }

    /**
     * Screen visibility from the navigation host is passed straight to the player view model so
     * media can react to the screen being shown or hidden.
     */
    override fun onShow(isShown: Boolean) {
        if (isShown) {
            lifecycleObserver.onScreenShown()
        } else {
            lifecycleObserver.onScreenHidden()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInsets()

        // The same `bottomInset()` is subtracted in `keyboardLayoutListener`, so the padding and
        // the keyboard margin on `bottomSpace` do not count the inset twice.
        binding.bottomSpace.setPaddings(bottom = bottomInset())

        binding.toolbar.setOnBackListener {
            // The keyboard is hidden before navigating back so it does not stay open over the
            // previous screen.
            hideKeyboardImmediately()
            @Suppress("DEPRECATION")
            requireActivity().onBackPressed()
        }
        binding.toolbar.setOnSearchListener {
            viewModel.onSearchClicked()
        }

        binding.recyclerView.run {
            itemAnimator = FeedItemRemoveAnimator()
            adapter = commentsAdapter
            layoutManager = SmoothScrollLinearLayoutManager(context)
        }

        // Each button uses a 300 ms debounce so a double tap opens one sheet or sends one comment.
        binding.inputPanel.binding.gifImageView.setOnClickListener(DebouncedClickListener(300L) {
            openMoreActions()
        })
        binding.inputPanel.binding.sendButton.setOnClickListener(DebouncedClickListener(300L) {
            // The text goes with its picked mentions; the input is cleared for the next comment.
            viewModel.sendComment(binding.inputPanel.binding.inputEditText.getMentions())
            binding.inputPanel.binding.inputEditText.setText("")
            binding.inputPanel.binding.inputEditText.clearMentions()
        })

        binding.mentionsRecyclerView.adapter = mentionsAdapter
        binding.mentionsRecyclerView.setHasFixedSize(true)

        bindComposer()

        binding.inputPanel.binding.inputEditText.apply {
            setQueryTokenListener(object : QueryTokenListener {
                override fun onQueryTokenReceived(queryToken: QueryToken) {
                    val name = queryToken.tokenString
                    // An empty token string is sent as `null`, which is passed on to
                    // `searchMentions` instead of an empty name.
                    if (name == "") {
                        mentionViewModel.searchMentions(null)
                    } else {
                        mentionViewModel.searchMentions(name)
                    }
                }
            })
            setSuggestionsVisibilityListener { visible ->
                if (!visible && binding.mentionsRecyclerView.isVisible) {
                    animateMentionsHide()
                }
            }
        }

        viewModel.postLiveData.observe(viewLifecycleOwner) { post ->
            binding.toolbar.bindPost(post, Glide.with(this))
        }
        viewModel.itemsLiveData.observe(viewLifecycleOwner) {
            commentsAdapter.setItems(it)
        }
        viewModel.scrollToItemLiveData.observe(viewLifecycleOwner) {
            // The pair carries a position in `first`. A non-null `second` means the target should
            // also be highlighted, which happens 600 ms later so the list has time to lay out
            // first. Otherwise the list only jumps to the position.
            if (it.second != null) {
                runDelayed({
                    binding.recyclerView.scrollToPosition(it.first)
                    commentsAdapter.highlight(it.first)
                }, 600L)
            } else {
                binding.recyclerView.scrollToPosition(it.first)
            }
        }
        viewModel.composerVisibleLiveData.observe(viewLifecycleOwner, FocusInputHandler(binding))
        // Each event opens a reactions sheet whose two callbacks remove or track that same event
        // through the popup view model.
        popupViewModel.postsLiveData.observe(viewLifecycleOwner) { event ->
            ReactionsSheet(this).open(
                { popupViewModel.removePost(event) },
                { popupViewModel.trackPost(event) }
            )
        }
        popupViewModel.eventTriggerLiveData.observe(viewLifecycleOwner) {
            // The sticker picker is keyed by the post and receives the emitted value unchanged.
            StickerPickerDialog.newInstance(viewModel.getPostKey(), it)
                .show(parentFragmentManager, null)
        }

        mentionViewModel.mentions.observe(viewLifecycleOwner) { result ->
            updateMentionSuggestions(result.items, result.scrollToTop)
        }

        binding.replyTipTextView.setOnClickListener(DebouncedClickListener(300L) {
            // Tapping the reply tip only acts in reply mode. It finds the replied-to comment in
            // the adapter by id, scrolls to it, and highlights it 300 ms later. If the comment is
            // not in the list, `indexOfFirst` returns -1, which equals `NO_POSITION`, and nothing
            // happens.
            val state = viewModel.userProfileLiveData.latestValue
            if (state is ReplyState.ReplyModeState) {
                val position = commentsAdapter.items.indexOfFirst { it.id == state.comment.id }
                if (position != RecyclerView.NO_POSITION) {
                    binding.recyclerView.scrollToPosition(position)
                    runDelayed({ commentsAdapter.highlight(position) }, 300L)
                }
            }
        })
        binding.replyCancelButton.setOnClickListener(DebouncedClickListener(300L) {
            // The current text is handed over on cancel, so the view model decides what the input
            // keeps after leaving reply mode.
            viewModel.cancelReply(binding.inputPanel.binding.inputEditText.text.toString())
        })
        viewModel.userProfileLiveData.observe(viewLifecycleOwner, CommentsStateHandler(binding, this))

        binding.gifPreviewPanel.setOnRemoveListener {
            viewModel.removeGif()
        }
        // A preview slides the input panels up to make room for the GIF panel. Hidden slides them
        // back down and then empties the panel. `bindComposer` observes the same LiveData
        // separately to toggle the attached flag.
        viewModel.postStateLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is GifPreviewState.Preview -> {
                    animateInputPanelsOut()
                    binding.gifPreviewPanel.setPreview(state)
                }
                is GifPreviewState.Hidden -> {
                    animateGifPreviewHide()
                    binding.gifPreviewPanel.clear()
                }
            }
        }
        viewModel.threadGuidLiveData.observe(viewLifecycleOwner) {
            // Any emission asks for confirmation; only the positive button calls `deletePost`.
            showConfirmDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        // Every listener, decoration and scroll callback added here is removed in `onStop`.
        // Because of this pairing, each start adds exactly one of each instead of stacking
        // duplicates, which `addItemDecoration` would otherwise do.
        binding.bottomSpace.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
        binding.mentionsRecyclerView.addOnScrollListener(loadMoreScrollListener)
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.addOnScrollListener(replyTipScrollListener)
        // If the input kept focus and the keyboard margin is still non-zero from before the stop,
        // the keyboard is reopened after 100 ms.
        if (binding.inputPanel.binding.inputEditText.isFocused && binding.bottomSpace.getBottomMargin() > 0) {
            binding.inputPanel.binding.inputEditText.showKeyboardDelayed(100L)
        }
    }

    override fun onStop() {
        binding.bottomSpace.viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
        binding.mentionsRecyclerView.removeOnScrollListener(loadMoreScrollListener)
        binding.recyclerView.removeItemDecoration(itemDecoration)
        binding.recyclerView.removeOnScrollListener(replyTipScrollListener)
        super.onStop()
    }


    // Subcomponent

    private lateinit var component: ConversationInteractor

    // ListAdapter

    private val itemDecoration = CommentItemDecoration(skipLast = true)

    /**
     * Created on first use in `onViewCreated`, after `viewModel` is available. The pager and popup
     * handler are passed as weak references, so the adapter does not keep them reachable on its
     * own.
     */
    private val commentsAdapter: CommentListAdapter by lazy {
        CommentListAdapter(
            viewModel.getThreadGuid(),
            AppContainer.component().profileLiveModel(),

            FeedOptions(
                false,
                true,
                false,
                true,
                true,
                true
            ),

            Glide.with(this),
            imageRequestOptions,
            RequestOptions()
                .dontAnimate()
                .error(Colors.placeholder)
                .placeholder(Colors.placeholder),
            lifecycleObserver,

            viewModel::onMoreClicked,
            WeakReference(this@PostCommentsFragment.viewModel.getCommentsPager()),
            WeakReference(popupViewModel.popupHandler),
            commentActions,
            ::openMedia,
            viewModel::onItemShown

        ).also {
            // Runs once, when the adapter is first built, so the popup view model knows its screen
            // name before any popup opens.
            popupViewModel.setScreenName("Post_window_screen")
        }
    }

    private val mentionsAdapter: MentionsAdapter by lazy {
        MentionsAdapter(
            Glide.with(this),
            ::insertMention
        )
    }

    private val imageRequestOptions: RequestOptions by lazy {
        RequestOptions()
            .dontAnimate()
            .override(resources.getDimensionPixelOffset(Dimens.dimenSmall))
            .transform(
                CropTransformation(),
                OverlayTransformation(Drawables.avatarFrame)
            )
            .error(Drawables.avatarFrame)
            .placeholder(Drawables.avatarPlaceholder)
    }

    /**
     * The player view model is owned by `viewModel`. The fragment uses it as a lifecycle observer
     * and also hands it to the adapter.
     */
    private val lifecycleObserver: PlayerViewModel by lazy {
        viewModel.playerViewModel
    }

    /**
     * Each handler casts its argument to the type it expects, so a value of another type throws
     * `ClassCastException`. The first like handler runs only when `bottomSpace` has no bottom
     * margin, that is, while `keyboardLayoutListener` sees no keyboard.
     */
    private val commentActions = CommentActionListeners(
        { it: Any? ->
            if (binding.bottomSpace.marginBottom == 0) {

                viewModel.toggleCommentLike(
                    it as CommentItem
                )
            }
        },
        { it: Any? -> openCommentMenu(it as CommentItem) },
        { it: Any? -> viewModel.openProfile(it as Long) },
        { it: Any? -> viewModel.openFeedPost(it as Long) },
        { it: Any? -> viewModel.toggleCommentLike(it as CommentItem) },
        { it: Any? -> viewModel.openLink(it as String) },
    )

    private fun openCommentMenu(comment: CommentItem) {
        // The comment is selected first, and the list scrolls to it 300 ms later. `runCatching`
        // swallows any exception thrown if the view or adapter is no longer usable by then.
        viewModel.selectComment(comment)
        runDelayed({
            runCatching {
                val position = commentsAdapter.items.indexOfFirst { it.id == comment.id }
                binding.recyclerView.scrollToPosition(position)
            }
        }, 300L)
    }

    internal fun insertMention(mention: MentionItem) {
        val editText = binding.inputPanel.binding.inputEditText
        // `addMention` returns where text may continue, or null; a space is inserted only in the
        // first case, so typing resumes after the mention.
        val position = editText.addMention(mention)
        if (position != null) {
            editText.text?.insert(position, " ")
        }
    }

    internal fun openMedia(post: PostItem, position: Int) {
        // Media of a shared post takes precedence over the post's own media; a post with neither
        // opens nothing.
        val media = post.sharedPost?.media ?: post.media
        if (media != null) {
            // The media list and starting index are stored on `MediaViewActivity` before the
            // router opens it.
            MediaViewActivity.setMedia(media, position)
            AppContainer.instance.router.openFlow(MediaViewActivity::class, true)
        }
    }


    private fun bindComposer(){
        val state = binding
        // The composer is told whether a GIF is attached, independently of the panel animation
        // driven by the other observer on this LiveData.
        viewModel.postStateLiveData.observe(viewLifecycleOwner) { gifState ->
            state.inputPanel.setGifAttached(gifState is GifPreviewState.Preview)
        }
        // Every text change is sent to the view model as a plain string, without mention spans.
        binding.inputPanel.setOnInputChangedListener {
            viewModel.onInputChanged(state.inputPanel.binding.inputEditText.text.toString())
        }

    }

    private fun openMoreActions() {
        // The keyboard is closed first so it does not cover the bottom sheet.
        hideKeyboardImmediately()
        AppRouter.openModalBottomSheet(
            MoreActionsSheet.newInstance(
                viewModel.getPostKey(),
                MoreActionsSheet.TargetType.COMMENTS
            )
        )
    }

    private fun showConfirmDialog() {
        AlertDialogs.buildDialog(
            requireContext(),
            StringResources.title_delete_post,
            StringResources.message_delete_post,
            StringResources.defaultPositiveButton,
            StringResources.defaultNegativeButton,
            {
                viewModel.deletePost()
            },
            true
        ).show()
    }

    /**
     * The list is updated every time, but an animation runs only on a visibility change. Hiding
     * happens when results are empty while the list is shown. Showing needs results, a hidden
     * list, and a still valid query token in the input. `force` scrolls to the top 50 ms after the
     * items are set.
     */
    private fun updateMentionSuggestions(
        items: List<MentionItem>,
        force: Boolean,
    ) {
        val self = binding
        val show = items.isEmpty() && self.mentionsRecyclerView.visibility == View.VISIBLE
        val hide = !items.isEmpty() && self.mentionsRecyclerView.visibility != View.VISIBLE
                && self.inputPanel.binding.inputEditText.queryTokenIfValid != null

        if (show) animateMentionsHide()
        else if (hide) animateMentionsShow()

        mentionsAdapter.setItems(items)

        if (force) {
            runDelayed({ self.mentionsRecyclerView.scrollToPosition(0) }, 50L)
        }
    }
    private fun animateGifPreviewHide(){
        // This reverses `animateInputPanelsOut`: the list offset returns to 0 at once, and the
        // three panels slide back to translation 0. The GIF panel becomes `GONE` only when the
        // slide ends, so it stays visible while it moves.
        binding.recyclerView.setVisibleOffset(0)
        AnimatorSet().also {  set ->

            set.playTogether(
                binding.inputShadow.animate(0f),
                binding.replyTipPanel.animate(0f),
                binding.gifPreviewPanel.animate(0f),
            )
            set.interpolator = AccelerateInterpolator()
            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    binding.gifPreviewPanel.visibility = View.GONE
                }
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            set.start()
        }
    }

    private fun animateInputPanelsOut() {
        // The offset is `Dimens.dimenSpacing` in pixels. The list gets that offset and the shadow,
        // reply tip and GIF panel slide up by the same amount, so they move together.
        val offset = resources.getDimensionPixelOffset(Dimens.dimenSpacing)
        binding.recyclerView.setVisibleOffset(offset)
        AnimatorSet().also {  set ->

            set.playTogether(
                binding.inputShadow.animate(-offset.toFloat()),
                binding.replyTipPanel.animate(-offset.toFloat()),
                binding.gifPreviewPanel.animate(-offset.toFloat()),
            )
            set.interpolator = AccelerateDecelerateInterpolator()
            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {
                    // The GIF panel is made visible as the slide starts, so it is on screen while
                    // it moves in.
                    binding.gifPreviewPanel.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {

                }

            })
            set.addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // After the panels settle, focus returns to the input and the keyboard opens,
                    // so a caption can be typed under the attached GIF.
                    binding.inputPanel.binding.inputEditText.focusAndShowKeyboard()
                }

                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

            })
            set.start()
        }
    }


    private fun animateMentionsHide() {
        AnimatorSet().also { set ->
            if (binding.gifPreviewPanel.visibility == View.VISIBLE){
                set.play(binding.mentionsRecyclerView.animate(0f))
            }else {
                binding.recyclerView.setVisibleOffset(0)
                set.playTogether(
                    binding.inputShadow.animate(0f),
                    binding.replyTipPanel.animate(0f),
                    binding.mentionsRecyclerView.animate(0f)
                )
            }
            set.interpolator = AccelerateInterpolator()
            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // `GONE` is applied after the slide, which is also what
                    // `updateMentionSuggestions` checks on the next result.
                    binding.mentionsRecyclerView.visibility = View.GONE
                }
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            set.start()
        }
    }

    private fun animateMentionsShow() {
        val offset = resources.getDimensionPixelOffset(Dimens.dimenSpacing)
        AnimatorSet().also { set ->
            if (binding.gifPreviewPanel.visibility == View.VISIBLE){
                set.play(binding.mentionsRecyclerView.animate(-offset.toFloat()))
            }else {
                binding.recyclerView.setVisibleOffset(offset)
                set.playTogether(
                    binding.inputShadow.animate(-offset.toFloat()),
                    binding.replyTipPanel.animate(-offset.toFloat()),
                    binding.mentionsRecyclerView.animate(-offset.toFloat())
                )
            }
            set.interpolator = AccelerateDecelerateInterpolator()
            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {
                    binding.mentionsRecyclerView.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {

                }

            })
            set.start()
        }
    }

    // Observers

    private val keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // Layout callbacks can still arrive after the view is destroyed; in that case the listener
        // does nothing.
        val self = view ?: return@OnGlobalLayoutListener

        val rect = Rect()
        self.getWindowVisibleDisplayFrame(rect)

        // Space taken by the keyboard above the bottom inset
        val screenHeight = self.rootView.height
        // The keyboard height is whatever the root view extends below the visible frame, minus the
        // inset and padding that are already reserved. For example, root 2400, frame bottom 1500,
        // inset 100 and padding 0 give 800. With the keyboard closed and a frame bottom of 2300,
        // the result is 0, so the margin is reset.
        val keyboardHeight = screenHeight - rect.bottom - bottomInset() - self.paddingBottom
        binding.bottomSpace.setMargins(bottom = if (keyboardHeight <= 0) 0 else keyboardHeight)
    }

    private val replyTipScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return

            val lastVisible = layoutManager.findLastVisibleItemPosition()
            // The threshold is the item count minus two, so only the final row passes. With 10
            // items the threshold is 8, and the check passes at position 9.
            val itemCount = layoutManager.itemCount - 2
            if (lastVisible != RecyclerView.NO_POSITION && lastVisible > itemCount) {
                // The last adapter item is checked for a downward "more comments" row; any other
                // item type gives null and nothing loads.
                val item = commentsAdapter.items[commentsAdapter.items.size - 1] as? MoreCommentsItem
                if(item!=null && item.direction == CtaDirectionType.DOWN) {
                    // The row loads automatically only before anything has been loaded through it.
                    // After that, further pages come from the row's own click.
                    if(item.loadedCount == 0)
                        viewModel.onMoreClicked(item)
                }
            }
        }
    }

    private val loadMoreScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

            val lastVisible = layoutManager.findLastVisibleItemPosition()
            val itemCount = layoutManager.itemCount - 2
            // When the last or only mention row is visible, the next page of mentions is loaded.
            if (lastVisible != RecyclerView.NO_POSITION && lastVisible > itemCount) {
                // `onScrolled` fires for each scroll step, so this is called repeatedly while the
                // last row stays visible.
                mentionViewModel.refreshMentions()
            }
        }
    }

    companion object {
        /**
         * This is the only place shown that sets `component` on a new instance. The source is
         * reported to post analytics before the fragment is returned.
         */
        fun newInstance(component: ConversationInteractor, source: String): PostCommentsFragment {
            val fragment = PostCommentsFragment()
            fragment.component = component
            AppContainer.component().postAnalytics().track(source)
            return fragment
        }
    }
}
