/*
 * Runs the post composer screen. Its graph, an OverlayComponent, is set by newInstance or rebuilt
 * from the thread id in the arguments after the system recreates the fragment. The view model is
 * built lazily from that graph, so the graph must exist before the view model is first touched.
 * Button taps and text edits go to PostComposerViewModel, and its LiveData and flows drive the
 * thread button, the thumbnail list, the post button's enabled state and the lifespan label. Files
 * shared from other apps are copied into the cache before the view model is built and become its
 * first media.
 */
package app.composer2

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentPostCreateBinding
import app.di3.AppContainer
import app.feed.ui.FeedItemHelper
import app.loading.DebouncedClickListener
import app.loading.countUrlSpans
import app.network.ApiClient
import app.sync.SyncSourceFactory
import app.viewmodel.BaseFragment
import com.bumptech.glide.Glide
import di.gateway.GatewayFactory
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import telvirix.hello.core.model.content.caption.BaseCaptionChunk
import telvirix.hello.core.model.post.MediaType
import telvirix.hello.core.model.post.OuterDataModel
import telvirix.hello.core.model.post.PendingModel
import telvirix.hello.core.ui.navigation.AppRouter

/**
 * The post composer: the post's text, the picked media (gallery, camera, GIFs) and link preview,
 * the thread it goes to and how long it stays up; PostComposerViewModel does the work. Shared
 * text from another app ([OverlayComponent.activityContentData]) starts the text; shared files
 * start the picked media.
 */
class PostCreateFragment : BaseFragment() {

    /**
     * Read by the view-model factory, so it must be set (by newInstance or in onCreateView) before
     * viewModel is first used.
     */
    private lateinit var component: OverlayComponent
    /**
     * Set only by newInstance; after a system recreation it is null, so nothing is tracked then.
     */
    private var intentLocation: String? = null

    /**
     * Built on first access and then kept by the fragment's ViewModelStore across configuration
     * changes, so the factory below runs once per store.
     */
    private val viewModel: PostComposerViewModel by viewModels {
        viewModelFactory {
            initializer {
                val app = AppContainer.getAppComponent()
                val threadsStore = AppContainer.getDatabaseApi().threadDao()
                // The same selector goes to both the repository and the view model, so they share
                // one picked list. It starts with the camera media plus shared files that could be
                // copied; mapNotNull drops files that could not be read.
                val mediaSelector = RequestInteractor<PendingModel>(component.media +
                    component.activityContentData.filterIsInstance<OuterDataModel.MediaUri>().mapNotNull { sharedMedia(it.uri) })
                val repository = PostCreateRepository(
                    component.interactor,
                    PendingPostCreator(app.getPendingPostStore(), app.getApplication(), app.getPostAnalytics()),
                    mediaSelector,
                    app.getThreadRepository(),
                    threadsStore,
                    AppContainer.getPreferencesApi().getFeedPreferences(),
                    app.getResourceProvider(),
                    ApiClient(app.getContentApi()),
                )
                PostComposerViewModel(
                    repository,
                    app.getAppRouter(),
                    app.getMediaAnalytics(),
                    mediaSelector,
                    component,
                    app.getEventBus(),
                    GatewayFactory.createImpl(SyncSourceFactory.newInstance(app.getPersonSuggestApi())),
                    component.gifPickerInteractor,
                    threadsStore,
                    component.pickerSource,
                )
            }
        }
    }

    /**
     * The cast fails if this is read before onCreateView has set viewBinding.
     */
    private val binding get() = viewBinding as FragmentPostCreateBinding

    private val mediaAdapter = MediaAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Recreated by the system without newInstance: the composer's graph is built again for its
        // thread (what was shared or picked into it is not kept; the text field keeps its text).
        if (!::component.isInitialized) component = ComposerFactory.create(MainFeedInteractor(requireArguments().getLong(ARG_THREAD_ID)))
        val inflated = FragmentPostCreateBinding.inflate(inflater, container, false)
        viewBinding = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs every time the view is created, so a recreated view tracks the location again.
        intentLocation?.let { AppContainer.getAppComponent().getPostAnalytics().track(it) }
        with(binding) {
            mediaList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            mediaList.adapter = mediaAdapter
            // Only on a fresh start: after a restore, the field already holds its restored text,
            // which this would overwrite.
            if (savedInstanceState == null) {
                component.activityContentData.filterIsInstance<OuterDataModel.PlainText>().firstOrNull()?.let { textInput.setText(it.text) }
            }
            closeButton.setOnClickListener(DebouncedClickListener(300L) { AppRouter.back() })
            threadButton.setOnClickListener(DebouncedClickListener(300L) { viewModel.openThreadSelection() })
            galleryButton.setOnClickListener(DebouncedClickListener(300L) { viewModel.openPostGallery() })
            gifButton.setOnClickListener(DebouncedClickListener(300L) { viewModel.openGifPicker() })
            lifespanButton.setOnClickListener(DebouncedClickListener(300L) {
                val all = Lifespan.values()
                // Cycles through the enum in order and wraps. For example, DAY has ordinal 2, and
                // (2 + 1) % 3 = 0 gives FOREVER.
                viewModel.setLifespan(all[(viewModel.lifespan.value.ordinal + 1) % all.size])
            })
            // A quick double tap must not send the post twice.
            postButton.setOnClickListener(DebouncedClickListener(1_000L) {
                @Suppress("UNCHECKED_CAST")
                val chunks = FeedItemHelper.INSTANCE.parseMentions(textInput.text?.toString()?.trim(), emptyList<Any>()) as List<BaseCaptionChunk>?
                viewModel.sendPost(chunks, textInput.countUrlSpans())
            })
            textInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val text = s?.toString().orEmpty()
                    val matcher = Patterns.WEB_URL.matcher(text)
                    // Only the first URL is taken, and pasteLink is called again on every edit
                    // while the text still contains one.
                    if (matcher.find()) viewModel.pasteLink(matcher.group())
                    // Posting is allowed when there is non-blank text or at least one picked media
                    // item.
                    viewModel.updateSubmitEnabled(text.isNotBlank() || !viewModel.mediaList.value.isNullOrEmpty())
                }
            })
        }
        viewModel.selectedThread.observe(viewLifecycleOwner) { binding.threadButton.text = it.title }
        viewModel.mediaList.observe(viewLifecycleOwner) { mediaAdapter.submit(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // combine emits only after both flows have a value, then on each change of either.
                // repeatOnLifecycle stops collecting below STARTED and starts again on return.
                combine(viewModel.submitEnabled, viewModel.lifespan) { enabled, lifespan -> enabled to lifespan }.collect { (enabled, lifespan) ->
                    binding.postButton.isEnabled = enabled
                    binding.lifespanButton.text = lifespan.name
                }
            }
        }
    }

    /** A file shared from another app, copied into the cache as a photo or a video (by its type); null if unreadable. */
    private fun sharedMedia(uri: android.net.Uri): PendingModel.Media? = runCatching {
        val resolver = requireContext().contentResolver
        // The resolver's MIME type decides. Only when it gives none does the .mp4 extension
        // decide, and anything not judged video is stored as a photo.
        val video = resolver.getType(uri)?.startsWith("video/") ?: uri.toString().endsWith(".mp4", ignoreCase = true)
        // The nanoTime suffix keeps names apart when several files are shared.
        val copy = java.io.File(requireContext().cacheDir, "tmp_shared_" + System.nanoTime() + if (video) ".mp4" else ".jpg")
        // A null stream throws at !!, inside runCatching, so the failure is logged and the result
        // is null.
        resolver.openInputStream(uri)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }
        val size = mediafiles.ImageFiles.describe(copy)
        PendingModel.Media(if (video) MediaType.VIDEO else MediaType.PHOTO, copy.path, size.width, size.height)
    }.onFailure { logging.Logger.error(it) }.getOrNull()

    /** The picked media as thumbnails: a tap opens the editor, a long press removes it; a link shows its picture. */
    private inner class MediaAdapter : RecyclerView.Adapter<MediaAdapter.Holder>() {
        private var items: List<PendingModel> = emptyList()

        fun submit(list: List<PendingModel>) {
            items = list
            // Every row is rebound, since no diff is computed.
            notifyDataSetChanged()
        }

        inner class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            /**
             * For example, 72dp at density 3 gives 216 px for each square thumbnail.
             */
            val size = (THUMB_DP * parent.resources.displayMetrics.density).toInt()
            return Holder(ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(size, size)
                scaleType = ImageView.ScaleType.CENTER_CROP
            })
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            when (val item = items[position]) {
                is PendingModel.Media -> {
                    // The edited result comes first, then the preview URL, then the original file.
                    Glide.with(holder.image).load(item.resultFilePath ?: item.previewUrl ?: item.filePath).into(holder.image)
                    holder.image.setOnClickListener { viewModel.openMedia(item) }
                    holder.image.setOnLongClickListener { viewModel.removeMedia(item); true }
                }
                is PendingModel.Url -> {
                    Glide.with(holder.image).load(item.image).into(holder.image)
                    // Cleared because this holder may last have shown a media item, whose tap
                    // listener would still be set.
                    holder.image.setOnClickListener(null)
                    holder.image.setOnLongClickListener { viewModel.openFirstUrl(); true }
                }
            }
        }
    }

    companion object {
        private const val THUMB_DP = 72
        private const val ARG_THREAD_ID = "arg_thread_id"

        /** The composer over [composerLogic]; [intentLocation] names where it was opened from (analytics). */
        fun newInstance(composerLogic: OverlayComponent, intentLocation: String? = null): PostCreateFragment =
            PostCreateFragment().apply {
                component = composerLogic
                this.intentLocation = intentLocation
                // The thread id goes into the arguments so onCreateView can rebuild the graph if
                // the system recreates the fragment.
                arguments = Bundle().apply { putLong(ARG_THREAD_ID, composerLogic.interactor.defaultThreadId()) }
            }
    }
}
