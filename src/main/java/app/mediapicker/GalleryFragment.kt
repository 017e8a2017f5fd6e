/*
 * Builds the gallery screen from a MediaComponent. The component comes from newInstance or, after
 * the system recreates the fragment, from the arguments bundle in onCreateView. The view model is
 * created lazily from that component, so the component must exist before viewModel is first read.
 * onViewCreated wires the grid, the folder list and the buttons to the view model and renders its
 * LiveData. When a storage permission is missing, it opens the permission screen and initializes
 * the view model again on StoragePermissionGrantedEvent.
 */
package app.mediapicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import permission.StoragePermissionGrantedEvent
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentGalleryBinding
import app.di3.AppContainer
import app.loading.DebouncedClickListener
import app.viewmodel.BaseFragment
import com.bumptech.glide.Glide
import media.MediaComponent
import mediamodel.MediaItem
import mediasource.MediaProvider
import mediasource.MediaState
import telvirix.hello.core.model.post.PendingModel
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.util.event.media.MediaTarget

/**
 * The gallery: the device's pictures (and for posts videos) by album, picked one at a time or, for
 * posts, several in order; the camera as a way out. MediaPickerViewModel does the work: the pick
 * is announced as a MediaSelectionEvent for the target the screen was opened for.
 */
class GalleryFragment : BaseFragment() {

    /**
     * Set by newInstance, or from the arguments in onCreateView after a recreation. The viewModel
     * factory reads it.
     */
    private lateinit var component: MediaComponent
    /**
     * Handed to the view model on every item toggle and camera open; 0 when none was given.
     */
    private var requestId: Int = 0

    /**
     * Created on first access with this factory. The limit, selection and target come from
     * component, and the router, analytics, resources and permission checks come from
     * AppContainer.
     */
    private val viewModel: MediaPickerViewModel by viewModels {
        viewModelFactory {
            initializer {
                val app = AppContainer.getAppComponent()
                MediaPickerViewModel(
                    MediaProvider(requireContext().applicationContext),
                    app.getAppRouter(),
                    component.limit(),
                    component.selection(),
                    component.target,
                    component,
                    app.getMediaAnalytics(),
                    events.EventBus,
                    app.getResourceProvider(),
                )
            }
        }
    }

    private val binding get() = viewBinding as FragmentGalleryBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This is skipped when newInstance already built the component. After a recreation, the
        // component is rebuilt from the keys newInstance stored.
        if (!::component.isInitialized) {
            val args = requireArguments()
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            component = MediaComponent.create(args.getSerializable("arg_target") as MediaTarget, args.getInt("arg_limit"), args.getSerializable("arg_selection") as ArrayList<PendingModel.Media>)
            requestId = args.getInt("arg_request_id")
        }
        val inflated = FragmentGalleryBinding.inflate(inflater, container, false)
        viewBinding = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mediaAdapter = MediaAdapter()
        with(binding) {
            mediaList.layoutManager = GridLayoutManager(requireContext(), SPAN_COUNT)
            mediaList.adapter = mediaAdapter
            folderList.setFolderClickListener { folder ->
                folderButton.text = folder.title
                viewModel.selectFolder(folder)
            }
            doneButton.visibility = View.GONE
            closeButton.setOnClickListener(DebouncedClickListener(300L) { AppRouter.back() })
            // toggleState switches the view model's state. A Loaded state shows the folders, and
            // any other state clears them.
            folderButton.setOnClickListener(DebouncedClickListener(300L) { viewModel.toggleState() })
            doneButton.setOnClickListener(DebouncedClickListener(300L) { viewModel.confirmSelection() })
            cameraButton.setOnClickListener(DebouncedClickListener(300L) { viewModel.openPreview(requestId) })
        }
        viewModel.selectionLive.observe(viewLifecycleOwner) { mediaAdapter.submit(it) }
        viewModel.hasSelection.observe(viewLifecycleOwner) { binding.doneButton.visibility = if (it) View.VISIBLE else View.GONE }
        // The toast formats the component's limit, so a gallery opened with maxCount 10 shows 10.
        viewModel.limitReached.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), getString(app.resources.StringResources.mediaLimitReached, component.limit()), Toast.LENGTH_SHORT).show()
        }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is MediaState.Loaded -> binding.folderList.showFolders(state.folders, Glide.with(this))
                else -> binding.folderList.clearFolders()
            }
        }
        // Without access the storage permission screen asks for it; the grid loads once it is given.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collected for the view's lifetime, so a grant that arrives while the view is up runs
            // initialize.
            events.EventBus.events.filterIsInstance<StoragePermissionGrantedEvent>().collect { viewModel.initialize() }
        }
        if (!MediaProvider.permissions().all { AppContainer.getAppComponent().permissionChecker().isGranted(it) }) {
            // Posted to the view's queue, so navigation happens after onViewCreated returns.
            view.post { AppRouter.openNext(StoragePermissionFragment.create()) }
        }
    }

    /** The grid: a cell per picture or video, its place in the pick when order is shown. */
    private inner class MediaAdapter : RecyclerView.Adapter<MediaAdapter.Holder>() {
        private var items: List<MediaItem> = emptyList()

        fun submit(list: List<MediaItem>) {
            items = list
            notifyDataSetChanged()
        }

        inner class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            /**
             * Cells are a third of the list's width, so a 1080 px list gives 360 px cells. While
             * the parent's width is still 0, the height falls back to wrap content.
             */
            val size = parent.width / SPAN_COUNT
            val image = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (size > 0) size else ViewGroup.LayoutParams.WRAP_CONTENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            return Holder(image)
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            Glide.with(holder.image).load(item.path).centerCrop().into(holder.image)
            holder.image.alpha = if (item.isSelected) SELECTED_ALPHA else 1f
            // The pick order is exposed only when the item shows order and has one above 0. For
            // the second pick it is "2".
            holder.image.contentDescription = if (item.isShowOrder && item.order > 0) item.order.toString() else null
            // The listener is set on every bind, so a recycled cell toggles the item it now shows.
            holder.image.setOnClickListener { viewModel.toggleItem(item, requestId) }
        }
    }

    companion object {
        private const val SPAN_COUNT = 3
        private const val SELECTED_ALPHA = 0.5f

        /**
         * The gallery for [target], at most [maxCount] pieces; what is picked already comes as
         * [selection] (or [existing]), [requestId] goes back with the pick.
         */
        fun newInstance(
            target: MediaTarget,
            maxCount: Int,
            selection: List<PendingModel.Media> = emptyList(),
            requestId: Int = 0,
            existing: List<PendingModel.Media> = emptyList(),
        ): GalleryFragment = GalleryFragment().apply {
            // existing wins when it is non-empty, otherwise selection is used. For example,
            // selection [a] with existing [] gives [a].
            component = MediaComponent.create(target, maxCount, existing.ifEmpty { selection })
            this.requestId = requestId
            // Kept for onCreateView to rebuild both when the system recreates the fragment.
            arguments = Bundle().apply {
                putSerializable("arg_target", target)
                putInt("arg_limit", maxCount)
                // Copied into an ArrayList so it can be stored with putSerializable. It uses the
                // same existing-or-selection choice as the component.
                putSerializable("arg_selection", ArrayList(existing.ifEmpty { selection }))
                putInt("arg_request_id", requestId)
            }
        }
    }
}
