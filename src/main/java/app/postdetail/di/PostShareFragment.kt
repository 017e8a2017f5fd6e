/*
 * Builds a screen that reshares a post into a thread. It shows the post preview, an edit box with
 * @-mention suggestions, a thread selector and a lifespan popup, and submits the typed text
 * through PostShareViewModel. The instance must come from newInstance so that component is set
 * before either view model is first read. The post views are rebound from threadViewModel.result.
 * While the view is STARTED, the thread title and lock state come from threadFlow and the lifespan
 * state comes from lifespanFlow. Typing feeds query tokens to MentionsViewModel, whose mentions
 * LiveData drives the suggestion list. The keyboard and scroll listeners are attached in onStart
 * and removed in onStop.
 */
package app.postdetail.di

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.util.Linkify
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentPostShareBinding
import app.composer2.Lifespan
import app.di3.AppContainer
import app.feed.ui.ButtonStyler
import app.feed.ui.FeedItemHelper
import app.feed.ui.MediaLayoutFactory
import app.loading.DebouncedClickListener
import app.loading.countUrlSpans
import app.loading.dpToPx
import app.loading.setDebouncedClickListeners
import app.loading.setMargins
import app.mention.MentionsVisibilityListener
import app.mention.QueryToken
import app.mention.QueryTokenListener
import app.mentions.ui.MentionAdapter
import app.mentions.ui.MentionItem
import app.mentions.ui.MentionsViewModel
import app.resources.BitmapPlaceholders
import app.resources.ResourceIds
import app.resources.ResourceIdsC
import app.resources.StringResources
import app.textfield.PathOutlineProvider
import app.ui.RelativeDateFormatter
import app.ui.animateVisibility
import app.feed.ui.buildCaption
import app.feed.ui.applyButtonStyle
import app.feed.ui.applyHighlightBackground
import app.feed.ui.filterThreadMedia
import app.feed.ui.parseMentions
import app.viewmodel.BaseFragment
import transform.CropTransformation
import transform.MaskTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import telvirix.hello.core.ui.navigation.Lockable
import telvirix.hello.ui.base.customview.SmallTextButton
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PostShareFragment : BaseFragment(), Lockable {
    /**
     * viewModels is lazy, so this factory lambda first runs when threadViewModel is first read; it
     * reads the lateinit component, which must be set by then or the access throws.
     */
    private val threadViewModel by viewModels<PostShareViewModel> { this.component.getBindings() }

    /**
     * Supplies mention search results and paging; it is built from the same component bindings, so
     * the same precondition on component holds.
     */
    private val sharedViewModel by viewModels<MentionsViewModel> { this.component.getBindings() }

    /**
     * Set only by newInstance and not saved in the arguments, so a fragment rebuilt by the system
     * has it uninitialized; onViewCreated checks for that.
     */
    private lateinit var component: PostDetailComponent

    /**
     * Timer that hides the lifespan tip; showLifespanTip cancels it first so an older timer cannot
     * hide a newer tip early.
     */
    private var lifespanTipJob: Job? = null

    /**
     * Holds the threadFlow collector started by the latest result emission, so it can be cancelled
     * before a replacement is launched and no two collectors update the same views.
     */
    private var threadFlowJob: Job? = null

    // Keeps the bottom space as tall as the part of the window covered by the keyboard
    private val keyboardLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The fragment's view is null before onCreateView and after onDestroyView, so a layout
            // pass at those times is ignored.
            val view = view ?: return

            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)

            // Example: a root height of 2400 px and a visible frame bottom of 1500 px give a 900
            // px bottom margin; when rect.bottom equals the root height, the margin is 0.
            val portraitKeyboardHeight = view.rootView.height - rect.bottom

            binding.bottomSpace.setMargins(bottom = portraitKeyboardHeight)
        }
    }

    /**
     * Glide options for the author avatar; AVATAR_FALLBACK serves both as the mask shape and as
     * the error image. They are built once and reused on every result emission.
     */
    private val imageOptions by lazy {
        RequestOptions()
            .centerCrop()
            .transform(CropTransformation(), MaskTransformation(ResourceIds.AVATAR_FALLBACK))
            .error(ResourceIds.AVATAR_FALLBACK)
            .placeholder(ResourceIds.AVATAR_PLACEHOLDER)
    }

    /**
     * Passed to MediaLayoutFactory for the post media; the same bitmap placeholder is shown while
     * loading and on error.
     */
    private val avatarOptions by lazy {
        RequestOptions()
            .centerCrop()
            .error(BitmapPlaceholders.AVATAR_PLACEHOLDER)
            .placeholder(BitmapPlaceholders.AVATAR_PLACEHOLDER)
    }

    // Asks for more mentions once the list is scrolled close to its end
    private val mentionsScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The cast is to a nullable type, so a missing layout manager returns early; a layout
            // manager that is not a LinearLayoutManager would throw instead.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return
            val firstPosition = layoutManager.findLastVisibleItemPosition()
            val lastPosition = layoutManager.itemCount

            // Example: with 20 items, last visible position 19 passes (19 > 18) and 18 does not. A
            // position of -1 means no item is visible. Every onScrolled call that meets the test
            // calls refreshMentions again.
            if (firstPosition != -1 && firstPosition > lastPosition - 2) {
                sharedViewModel.refreshMentions()
            }
        }
    }

    /**
     * Created on first use with this fragment's Glide manager; tapping a suggestion calls
     * onMentionClicked.
     */
    private val mentionAdapter by lazy { MentionAdapter(Glide.with(this), ::onMentionClicked) }

    /**
     * Cast from BaseFragment's viewBinding on each access; it is usable only between onCreateView
     * and onDestroyView, where clearViewBinding is called.
     */
    private val binding: FragmentPostShareBinding
        get() = viewBinding as FragmentPostShareBinding

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        val fragmentPostShareBinding = FragmentPostShareBinding.inflate(layoutInflater, viewGroup, false)
        viewBinding = fragmentPostShareBinding
        return fragmentPostShareBinding.root
    }

    override fun onDestroyView() {
        clearViewBinding()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removals in onStop, so each restart registers the listeners exactly once
        // and none run while the fragment is stopped.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
        binding.mentionsRecyclerView.addOnScrollListener(mentionsScrollListener)
    }

    override fun onStop() {
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
        binding.mentionsRecyclerView.removeOnScrollListener(mentionsScrollListener)
        super.onStop()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Recreated by the system without newInstance: the post is gone, so the screen closes as
        // its close button does, once the activity has been rebuilt.
        if (!::component.isInitialized) {
            view.post { activity?.onBackPressed() }
            // Returning here keeps every later line from reading threadViewModel or
            // sharedViewModel, whose factories need component.
            return
        }

        // A touch on the background closes an open lifespan popup after 200 ms. The check is
        // repeated when the delay ends because a popup button may have hidden it meanwhile.
        // Returning false leaves the touch unconsumed.
        binding.backgroundView.setOnTouchListener { v, _ ->
            if (binding.lifespanContainer.alpha > 0f &&
                binding.lifespanContainer.visibility == View.VISIBLE
            ) {
                postDelayed(
                    {
                        if (binding.lifespanContainer.alpha > 0f &&
                            binding.lifespanContainer.visibility == View.VISIBLE
                        ) {
                            binding.lifespanContainer.animateVisibility(false)
                        }
                    },
                    200L,
                )
            }
            false
        }

        setUpViews()

        val glide = Glide.with(this)

        with(binding) {
            closeButton.setOnClickListener(DebouncedClickListener(debounceTime = 300L) {
                requireActivity().onBackPressed()
            })

            // Uses a 1 000 ms debounce. Submits the trimmed text with its mentions and the number
            // of URL spans. parseMentions is called on a nullable String.
            reshareButton.setOnClickListener(DebouncedClickListener(debounceTime = 1_000L) {
                threadViewModel.submitPost(
                    with(FeedItemHelper.INSTANCE) {
                        editText.text?.toString()?.trim().parseMentions(
                            editText
                                .getSortedMentionsByIndex()
                                .map { it.data as MentionItem },
                        )
                    },
                    editText.countUrlSpans(),
                )
            })

            mentionsRecyclerView.adapter = mentionAdapter
            mentionsRecyclerView.setHasFixedSize(true)

            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Whitespace-only text such as "   " keeps the button disabled; a result
                    // emission also sets it back to false until the text changes again.
                    reshareButton.isEnabled = (editable != null) && editable.trim().isNotEmpty()

                    // At 189 characters the text stays at 24sp; at 190 characters it drops to
                    // 16sp.
                    val textSize = if ((editable?.length ?: 0) > 189) {
                        16f
                    } else {
                        24f
                    }

                    editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)

                    // Turn web URLs into links
                    editable?.let { Linkify.addLinks(it, Linkify.WEB_URLS) }
                }
            })

            editText.setQueryTokenListener(object : QueryTokenListener {
                override fun onQueryToken(queryToken: QueryToken) {
                    val query = queryToken.keywords

                    // Empty keywords are sent as null rather than as an empty query.
                    if (query.isEmpty()) {
                        sharedViewModel.searchMentions(null)
                    } else {
                        sharedViewModel.searchMentions(query)
                    }
                }
            })

            editText.setSuggestionsVisibilityListener(object : MentionsVisibilityListener {
                override fun isVisible(): Boolean {
                    return mentionsRecyclerView.visibility == View.VISIBLE
                }

                override fun onVisibilityChanged(visible: Boolean) {
                    // Resets only when the widget reports hidden while the list is still on
                    // screen, so a repeated hidden report does nothing.
                    if (!visible && mentionsRecyclerView.visibility == View.VISIBLE) {
                        sharedViewModel.resetMentions()
                    }
                }
            })

            avatarImageView.outlineProvider = PathOutlineProvider()

            // This block runs again for every emitted item. Each run reapplies the views and click
            // listeners and replaces the thread collector.
            threadViewModel.result.observe(viewLifecycleOwner) { item ->
                with(FeedItemHelper.INSTANCE) {
                    // A null or empty media list hides the media space instead of building a
                    // layout.
                    item.filterThreadMedia()?.takeIf { it.isNotEmpty() }?.run {
                        mediaSpace.visibility = View.VISIBLE

                        MediaLayoutFactory.create(
                            type = MediaLayoutFactory.Type.POST,
                            constraintLayout = constraintLayout,
                            progressIndicatorSpace = mediaSpace,
                            postId = item.id,
                            mediaItems = this,
                            requestManager = glide,
                            options = avatarOptions,
                            cornerRadiusPx = dpToPx(1f).toFloat(),
                            cornerRadiusBottomEnd = 8f,
                            cornerRadiusBottomStart = 0f,
                        ).apply {
                            // The built media layout is made non-clickable, so the preview does
                            // not react to taps.
                            build()?.isClickable = false
                        }
                    } ?: run {
                        mediaSpace.visibility = View.GONE
                    }

                    glide.load(item.author.avatarUrl)
                        .apply(imageOptions)
                        .into(avatarImageView)

                    // The current user's own posts show the YOU string instead of a display name.
                    usernameButton.text = when (item.author.id) {
                        AppContainer.getAppComponent().accountManager().currentUserId() ->
                            root.resources.getString(StringResources.YOU)
                        else -> item.author.displayName
                    }
                    usernameButton.setIconEnabled(item.author.isVerified)

                    context?.let {
                        timestampTextView.text = RelativeDateFormatter.format(item.createdAt, it)
                    }

                    sharedContentTextView.visibility = if (item.sharedContent.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                    sharedContentTextView.text = item.sharedContent.buildCaption()
                    // Disabled so the quoted caption in the preview is display-only.
                    sharedContentTextView.isEnabled = false

                    setDebouncedClickListeners(
                        300L,
                        threadSelectorTextView to {
                            // Focus is cleared before navigateNext.
                            editText.clearFocus()
                            threadViewModel.navigateNext()
                        },
                    )

                    // With canSelectThread, the name is INVISIBLE and keeps its space while the
                    // selector shows. Without it, the name shows, the selector is GONE and the
                    // disabled lock icon replaces the normal one.
                    threadNameTextView.visibility = if (item.canSelectThread) {
                        View.INVISIBLE
                    } else {
                        View.VISIBLE
                    }

                    threadSelectorTextView.visibility = if (item.canSelectThread) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    if (!item.canSelectThread) {
                        privateThreadImageView.visibility = View.GONE
                        disabledPrivateThreadImageView.visibility = View.VISIBLE
                    }

                    threadFlowJob?.cancel()
                    threadFlowJob = viewLifecycleOwner.lifecycleScope.launch {
                        // Collection stops when the view drops below STARTED and resumes from the
                        // flow when it is started again.
                        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            threadViewModel.threadFlow.collect { threadModel ->
                                threadNameTextView.text = threadModel.title
                                threadSelectorTextView.text = threadModel.title
                                with(ButtonStyler.INSTANCE) {
                                    threadSelectorTextView.applyHighlightBackground(threadModel.locked)
                                    reshareButton.applyButtonStyle(threadModel.locked)
                                }

                                // The item used here is the latest emitted one, since each new
                                // item restarts this collector.
                                if (item.canSelectThread) {
                                    // Applies only when the thread can be selected; otherwise the
                                    // lock icons set above for the disabled case stay as they are.
                                    privateThreadImageView.visibility = if (threadModel.locked) {
                                        View.VISIBLE
                                    } else {
                                        View.GONE
                                    }
                                }
                            }
                        }
                    }

                    // Runs on every emission, so even if editText already holds text the button
                    // stays off until afterTextChanged fires again.
                    reshareButton.isEnabled = false

                    val toggleButtonRes = if (item.canSelectThread) {
                        ResourceIds.PRIVATE_TOGGLE_ON
                    } else {
                        ResourceIds.PRIVATE_TOGGLE_OFF
                    }

                    privateToggleImageView.setImageResource(toggleButtonRes)

                    // region Lifespan Popup
                    lifespanImageView.setOnClickListener(DebouncedClickListener(debounceTime = 300L) {
                        // Toggles the popup: it opens when not VISIBLE and closes otherwise.
                        lifespanContainer.animateVisibility(lifespanContainer.visibility != View.VISIBLE)
                    })

                    foreverPopupButton.setOnClickListener(DebouncedClickListener(debounceTime = 300L) {
                        threadViewModel.setLifespan(Lifespan.FOREVER)
                        lifespanContainer.animateVisibility(false)
                        showLifespanTip(StringResources.LIFESPAN_FOREVER)
                    })

                    weekPopupButton.setOnClickListener(DebouncedClickListener(debounceTime = 300L) {
                        threadViewModel.setLifespan(Lifespan.WEEK)
                        lifespanContainer.animateVisibility(false)
                        showLifespanTip(StringResources.LIFESPAN_WEEK)
                    })

                    dayPopupButton.setOnClickListener(DebouncedClickListener(debounceTime = 300L) {
                        threadViewModel.setLifespan(Lifespan.DAY)
                        lifespanContainer.animateVisibility(false)
                        showLifespanTip(StringResources.LIFESPAN_DAY)
                    })
                    // endregion
                }
            }

            // Each page replaces the suggestion list, and the page's scrollToTop flag is passed
            // along.
            sharedViewModel.mentions.observe(viewLifecycleOwner) { activityPage ->
                updateMentionList(activityPage.items, activityPage.scrollToTop)
            }

            // Launched in the fragment's lifecycleScope but tied to the view lifecycle through
            // repeatOnLifecycle, so the icon and button states track lifespanFlow only while the
            // view is STARTED.
            lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    threadViewModel.lifespanFlow.collect { lifespan ->
                        binding.foreverPopupButton.setState(
                            if (lifespan == Lifespan.FOREVER) {
                                SmallTextButton.SELECTED
                            } else {
                                SmallTextButton.UNSELECTED
                            },
                        )

                        binding.weekPopupButton.setState(
                            if (lifespan == Lifespan.WEEK) {
                                SmallTextButton.SELECTED
                            } else {
                                SmallTextButton.UNSELECTED
                            },
                        )

                        binding.dayPopupButton.setState(
                            if (lifespan == Lifespan.DAY) {
                                SmallTextButton.SELECTED
                            } else {
                                SmallTextButton.UNSELECTED
                            },
                        )

                        // Used as an expression, so this when must cover every Lifespan value.
                        val imageSource = when (lifespan) {
                            Lifespan.FOREVER -> ResourceIds.LIFESPAN_FOREVER_ICON
                            Lifespan.WEEK -> ResourceIds.LIFESPAN_WEEK_ICON
                            Lifespan.DAY -> ResourceIds.LIFESPAN_DAY_ICON
                        }

                        binding.lifespanImageView.setImageResource(imageSource)
                    }
                }
            }
        }
    }

    /**
     * Slides the list down by the mentionsOffset dimension passed through dpToPx, and sets GONE
     * only when the animation ends. Until then the list still counts as VISIBLE for
     * updateMentionList and the visibility listener.
     */
    private fun hideMentions() {
        with(binding.mentionsRecyclerView) {
            animate()
                .translationY(dpToPx(resources.getDimension(ResourceIdsC.mentionsOffset)))
                .withEndAction {
                    visibility = View.GONE
                }
                .start()
        }
    }

    /**
     * If the mention is not found in the text, nothing changes; otherwise a space is inserted at
     * the index where the mention starts.
     */
    private fun onMentionClicked(mentionItem: MentionItem) {
        val binding = binding

        val mentionStart = binding.editText.indexOfMention(mentionItem) ?: return
        binding.editText.text?.insert(mentionStart, " ")
    }

    /**
     * Example: tapping WEEK and then DAY one second later cancels the first timer, so the DAY tip
     * stays for three seconds after the second tap.
     */
    private fun showLifespanTip(@StringRes lifespanText: Int) {
        lifespanTipJob?.cancel()

        val binding = binding

        binding
            .lifespanTipTextView
            .apply {
                setText(lifespanText)
                animateVisibility(true)
                lifespanTipJob = viewLifecycleOwner
                    .lifecycleScope
                    .launch {
                        delay(3_000L)

                        // Hides the tip only if it is still visible when the delay ends.
                        if (visibility == View.VISIBLE) {
                            animateVisibility(false)
                        }
                    }
            }
    }

    /**
     * Visibility is set before the slide back to offset 0 so the list is on screen during the
     * animation; this reverses hideMentions.
     */
    private fun showMentions() {
        with(binding.mentionsRecyclerView) {
            visibility = View.VISIBLE
            animate().translationY(dpToPx(0f)).start()
        }
    }

    private fun updateMentionList(mentions: List<MentionItem>, scrollToTop: Boolean) {
        binding.apply {
            // The list hides when empty while showing, and shows when it has items, is hidden and
            // the edit text holds a valid query token; otherwise its visibility is left as is. The
            // adapter receives the list in every case.
            if (mentions.isEmpty() && mentionsRecyclerView.visibility == View.VISIBLE) {
                hideMentions()
            } else if (mentions.isNotEmpty() &&
                mentionsRecyclerView.visibility != View.VISIBLE &&
                editText.getQueryTokenIfValid() != null
            ) {
                showMentions()
            }

            mentionAdapter.submitList(mentions)

            if (scrollToTop) {
                // The scroll is requested 50 ms after submitList instead of in the same call.
                postDelayed(
                    {
                        mentionsRecyclerView.scrollToPosition(0)
                    },
                    50L,
                )
            }
        }
    }

    companion object Factory {
        /** The companion under the name the post menus use. */
        val FACTORY: Factory get() = this

        /**
         * Only the constructor and this assignment set up the fragment; component lives in a
         * field, not in the arguments Bundle.
         */
        fun newInstance(component: PostDetailComponent): PostShareFragment {
            return PostShareFragment().also { it.component = component }
        }
    }
}
