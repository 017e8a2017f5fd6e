/*
 * A GIF picker shown as a bottom sheet, with its whole view tree built in code. The TargetType
 * sets the top chrome (a divider or a header with a back button), the margins, whether it
 * dismisses on pause and how it closes after a pick. Search text drives the view model by query or
 * by selected tag, and the view model's state and tags LiveData fill a two-column feed and a
 * horizontal tag strip. A scroll listener, attached only between onStart and onStop, asks for more
 * pages near the end of the feed. targetType and viewModelFactory are lateinit and set only in
 * create, so instances must come from the Factory.
 */
package app.composer

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapters.PostAdapter
import app.adapters.SearchAdapter
import app.extensions.fadeIn
import app.extensions.fadeOut
import app.extensions.hideKeyboard
import app.loading.BottomSheetFragment
import app.loading.BottomSheetFragment.FunctionObserver
import app.loading.DebouncedClickListener
import app.loading.DrawableIds
import app.loading.dpToPx
import app.loading.getScreenHeight
import app.model.Post
import gif.model.GifTag
import app.navigation.LayoutParamsFactory
import app.resources.ResourceIds
import app.resources.StringResources
import app.resources.StyleIds
import app.ui.decoration.SpacingDecoration
import app.viewmodel.MapViewModelFactory
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.Lockable
import telvirix.hello.ui.base.customview.SearchView
import reactions2.ActivityPage

class ComposerFragment : BottomSheetFragment(), Lockable {

    /**
     * These view references are null until onCreateView runs the builders, which assign them;
     * hence the safe calls everywhere.
     */
    private var searchView: SearchView? = null
    private var topList: RecyclerView? = null
    private var feedList: RecyclerView? = null
    /**
     * Read by getDismissOnPause and every builder, so it must be set through create before the
     * view is built.
     */
    private lateinit var targetType: TargetType
    private lateinit var viewModelFactory: MapViewModelFactory
    /**
     * The factory lambda runs on first access of viewModel, so viewModelFactory only has to be set
     * before that access.
     */
    private val viewModel: GifPickerViewModel by viewModels { viewModelFactory }

    /**
     * The view model is told of the pick before the screen closes. POST leaves through
     * AppRouter.back, while the sheet targets dismiss with state loss allowed, so dismissing does
     * not throw if state is already saved.
     */
    private val postAdapter: PostAdapter by lazy {
        PostAdapter { post ->
            viewModel.onGifSelected(post)

            when (targetType) {
                TargetType.MESSENGER -> dismissAllowingStateLoss()
                TargetType.POST -> AppRouter.back()
                TargetType.COMMENTS -> dismissAllowingStateLoss()
            }
        }
    }

    private val searchAdapter: SearchAdapter by lazy {
        SearchAdapter { viewModel.selectTag(it) }
    }

    /**
     * The POST picker stays open when paused, while the sheet targets close.
     */
    override fun getDismissOnPause(): Boolean =
        when (targetType) {
            TargetType.POST -> false
            TargetType.MESSENGER -> true
            TargetType.COMMENTS -> true
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return buildRootLayout(inflater.context)
    }

    // Requests the next page once the last visible item is close to the end of the feed
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager? ?: return

            // Returns one position per span, so two entries here, and only the last entry is
            // checked.
            val lastVisibleItem = layoutManager.findLastVisibleItemPositions(null)
            val totalItemCount = layoutManager.itemCount

            // NO_POSITION means nothing is laid out yet, so there is nothing to page from.
            if (lastVisibleItem[lastVisibleItem.size - 1] == RecyclerView.NO_POSITION) return

            // With 40 items, refresh fires once that position passes 35, so at 36 through 39. It
            // is called again on every scroll event past that point, not just once.
            if (lastVisibleItem[lastVisibleItem.size - 1] > totalItemCount - 5) {
                viewModel.refresh()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering here and removing in onStop keeps paging off while the screen is not
        // started.
        feedList?.addOnScrollListener(scrollListener)
    }

    override fun onStop() {
        feedList?.removeOnScrollListener(scrollListener)
        super.onStop()
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        feedList?.setAdapter(postAdapter)
        // Any drag over the feed hides the keyboard. Returning false leaves the touch to the
        // RecyclerView so it still scrolls.
        feedList?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                hideKeyboard()
            }
            false
        }

        topList?.setAdapter(searchAdapter)

        searchView?.setHint(StringResources.searchHint)
        // A blank query brings back the tag strip and reloads results for the selected tag. Any
        // other text hides the strip and runs a text search.
        searchView?.setSearchTextListener { query ->
            if (query.isBlank()) {
                topList?.let {
                    it.fadeIn()
                        ?.withStartAction {
                            // Shown at the start of the fade because the fade-out path leaves it
                            // GONE.
                            topList?.visibility = View.VISIBLE
                        }
                        ?.withEndAction {
                            // Runs the feed's spacing decoration again once the strip has faded
                            // back in.
                            feedList?.invalidateItemDecorations()
                        }
                }
                viewModel.requestSelectedTagSearch()
            } else {
                topList?.let {
                    it.fadeOut()
                        ?.withEndAction {
                            topList?.visibility = View.GONE
                        }
                }

                viewModel.search(query)
            }
        }

        // Every emission replaces the adapter's items. A first page scrolls to the top so new
        // results are not shown mid-list.
        viewModel.state.observe(viewLifecycleOwner, FunctionObserver<ActivityPage<Any>> {
            postAdapter.setItems(it.items)

            if (it.isFirstPage) {
                feedList?.scrollToPosition(0)
            }
        })

        // Fills the horizontal strip whose taps go back to selectTag.
        viewModel.tags.observe(viewLifecycleOwner, FunctionObserver<List<GifTag>> { tags ->
            searchAdapter.setItems(tags)
        })
    }

    private fun buildRootLayout(context: Context) = FrameLayout(context).apply {
        layoutParams = LayoutParamsFactory.frameParams(context, -1, -1)

        // Only the POST target turns on nested scrolling for the root.
        if (targetType == TargetType.POST) {
            isNestedScrollingEnabled = true
        }

        // In the FrameLayout the divider sits on top of the content. Its top margin 8 plus height
        // 4 ends at 12, which is the sheet targets' contentTopMargin, so the content starts just
        // below it.
        if (targetType == TargetType.MESSENGER || targetType == TargetType.COMMENTS) {
            addView(buildDivider(context))
        }
        addView(buildContentLayout(context))
    }

    private fun buildContentLayout(context: Context) = LinearLayout(context).apply {
        layoutParams = LayoutParamsFactory.frameParams(
            context,
            -1,
            -1,
            topMargin = targetType.contentTopMargin
        )
        orientation = LinearLayout.VERTICAL
        // At least a full screen tall, so the sheet does not shrink when there are few results.
        minimumHeight = context.getScreenHeight()
        setBackgroundResource(ResourceIds.postShape)

        // Children stack vertically in this order: optional header, search box, tag strip, feed.
        if (targetType == TargetType.POST) {
            addView(buildPostHeader(context))
        }
        addView(buildSearchView(context))
        addView(buildTopList(context))
        addView(buildFeedList(context))
    }

    /**
     * Only the POST branch builds anything. buildContentLayout calls this only for POST, so the
     * throwing branches are not reached from there.
     */
    private fun buildPostHeader(context: Context) = when (targetType) {
        TargetType.POST -> FrameLayout(context).apply {
            layoutParams = LayoutParamsFactory.linearParams(context, -1, 56, 0.0f)
            addView(ImageView(context).apply {
                layoutParams = LayoutParamsFactory.frameParams(context, 40, 40, Gravity.START or Gravity.CENTER_VERTICAL, 12)
                setBackgroundResource(ResourceIds.postButtonShape)
                setImageResource(ResourceIds.backIcon)
                scaleType = ImageView.ScaleType.CENTER

                // Taps closer together than 300 are ignored, so a quick double tap goes back once.
                setOnClickListener(DebouncedClickListener(300) {
                    AppRouter.back()
                })
            })

            addView(TextView(context).apply {
                layoutParams = LayoutParamsFactory.frameParams(context, -2, -1, Gravity.CENTER_HORIZONTAL)
                gravity = Gravity.CENTER
                setTextAppearance(context, StyleIds.textAppearance)
                text = context.getText(StringResources.actionLabel)
            })
        }

        TargetType.MESSENGER -> throw IllegalArgumentException("Under design")
        TargetType.COMMENTS -> throw IllegalArgumentException("Under design")
    }

    private fun buildTopList(context: Context) = RecyclerView(context).also { recyclerView ->
        recyclerView.layoutParams = LayoutParamsFactory.linearParams(
            context,
            -1,
            30,
            0.0f,
            topMargin = 16,
        )

        // Side padding with clipToPadding off lets the tags scroll through the padded edges
        // instead of being cut at them.
        val dpToPx = context.dpToPx(16.0f)
        recyclerView.setPadding(dpToPx, 0, dpToPx, 0)
        recyclerView.clipToPadding = false
        recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // Turned off so the horizontal strip does not take part in the sheet's vertical nested
        // scrolling.
        recyclerView.isNestedScrollingEnabled = false
        topList = recyclerView
    }

    private fun buildDivider(context: Context) = View(context).apply {
        layoutParams = LayoutParamsFactory.frameParams(
            context,
            width = 64,
            height = 4,
            gravity = Gravity.CENTER or Gravity.TOP,
            topMargin = 8
        )

        setBackgroundResource(DrawableIds.postDivider)
    }

    private fun buildSearchView(context: Context) = SearchView(context).also {
        it.layoutParams = LayoutParamsFactory.linearParams(context,
            -1,
            40,
            0.0f,
            leftMargin = 16,
            topMargin = targetType.searchTopMargin,
            rightMargin = 16)

        searchView = it
    }

    private fun buildFeedList(context: Context) = RecyclerView(context).also { recyclerView ->
        recyclerView.layoutParams = LayoutParamsFactory.linearParams(context,
            -1,
            -1,
            0.0f,
            topMargin = 10)
        // Two vertical columns, which is why the paging listener reads a two-entry position array.
        recyclerView.layoutManager = StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL
        )
        recyclerView.addItemDecoration(SpacingDecoration(recyclerView.dpToPx(4.0f).toInt()))
        feedList = recyclerView
    }


    /**
     * Margins passed to the layout params of the content and the search box. The sheet targets
     * leave 12 at the top for the divider.
     */
    enum class TargetType(val contentTopMargin: Int, val searchTopMargin: Int) {
        POST(0, 0),
        MESSENGER(12, 10),
        COMMENTS(12, 10)
    }

    companion object Factory {

        /** create under the name the conversation screen calls. */
        fun newInstance(viewModelFactory: MapViewModelFactory, type: TargetType) = create(viewModelFactory, type)

        /**
         * POST is the default target. newInstance forwards here with an explicit type.
         */
        fun create(viewModelFactory: MapViewModelFactory, type: TargetType = TargetType.POST) =
            ComposerFragment().apply {
                this.viewModelFactory = viewModelFactory
                this.targetType = type
            }
    }
}
