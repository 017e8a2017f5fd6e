/*
 * Shows one thread as a screen: a title, a pin button, a search field that sends its text to the
 * view model, and a list drawn by a delegate-based adapter. Data flows one way: ThreadViewModel
 * publishes the thread and the list of items as LiveData, and the fragment only renders them and
 * forwards clicks. The component must exist before the view model or the adapter is first touched.
 * create() sets it, and onCreateView rebuilds it from the stored thread id if it is missing. A
 * one-time tip is animated in and out, and its preference flag is cleared at once.
 */
package app.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.binding.FragmentLockedThreadBinding
import app.chat.list.ItemStateAdapter
import app.chat.list.UndoTipAdapter
import app.common.CommonItemDelegate
import app.component2.AppComponent
import app.di3.AppContainer
import app.factories.ThreadViewModel
import app.feed.adapters2.CardAdapterDelegate
import app.imaging.DrawableTransformation
import app.imaging.ImageTransformation
import app.loading.DebouncedClickListener
import app.resources.ResourceIds
import app.resources.ResourceIdsC
import app.resources.StringResources
import app.viewmodel.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import re.AnimationUtils2
import sections.AdapterDelegate

class LockedThreadFragment : BaseFragment() {

    /**
     * Set by create(), or rebuilt from the thread id in onCreateView when the system recreates the
     * fragment. The view model factory reads it on first use.
     */
    private lateinit var component: AppComponent

    /**
     * Casts whatever BaseFragment holds, so it is usable only after setBinding in onCreateView.
     */
    private val binding get() = getCurrentBinding() as FragmentLockedThreadBinding
    /**
     * The factory lambda runs on first access, which comes after onCreateView has set the
     * component.
     */
    private val viewModel by viewModels<ThreadViewModel> {
        component.mapFactory
    }
    /**
     * Every image loaded through this manager is center-cropped, sized to the thumbnail dimension,
     * and shows the placeholder while loading and the fallback on error.
     */
    private val requestManager by lazy {
        Glide.with(this)
            .applyDefaultRequestOptions(
                RequestOptions()
                    .centerCrop()
                    .override(resources.getDimensionPixelOffset(ResourceIdsC.thumbnailSize))
                    .transform(ImageTransformation(), DrawableTransformation(ResourceIds.imageFallback))
                    .error(ResourceIds.imageFallback)
                    .placeholder(ResourceIds.imagePlaceholder)
            )
    }
    private val adapter by lazy {
        ThreadAdapter()
    }
    private val lockState by lazy {
        AppContainer.instance.preferencesApi.tipPreferences()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The guard keeps a component passed in by create() rather than building a second one.
        if (!::component.isInitialized) component = AppComponent.settings(requireArguments().getLong("arg_thread_id"))
        setBinding(FragmentLockedThreadBinding.inflate(inflater, container, false))

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.pinButton.setOnClickListener(
            DebouncedClickListener(500) {
                viewModel.togglePinned()
            }
        )

        binding.settingsImageView.setOnClickListener(
            DebouncedClickListener(300) {
                viewModel.openNextScreen()
            }
        )

        binding.searchView.setSearchTextListener {
            viewModel.sendMessage(it)
        }
        binding.searchView.setHint(StringResources.searchHint)

        binding.recyclerView.adapter = adapter

        // Observers are tied to viewLifecycleOwner, so no update reaches a binding whose view is
        // gone.
        viewModel.thread.observe(viewLifecycleOwner) { thread ->
            binding.titleTextView.text = thread.title
            binding.pinButton.setImageResource(
                if (thread.pinned) {
                    ResourceIds.pinnedIcon
                } else {
                    ResourceIds.unpinnedIcon
                }
            )
        }

        // Each emission hands the adapter the whole list; no diff is made here.
        viewModel.state.observe(viewLifecycleOwner) { items ->
            adapter.setItems(items)
        }

        showTipsOnce()
    }

    /**
     * The flag is cleared right after scheduling, so the tip appears at most once, even if the
     * screen closes before the hide runs.
     */
    private fun showTipsOnce() {
        if (lockState.isLockedThreadTipEnabled()) {
            // The binding is captured now, so both posted lambdas use the view that exists at
            // scheduling time.
            val currentBinding = binding
            // Both delays count from the same call, so the hide comes 2_000 after the show.
            postDelayed({ AnimationUtils2.show(currentBinding.lockedThreadTip) }, 1_000)
            postDelayed({ AnimationUtils2.hide(currentBinding.lockedThreadTip) }, 3_000)
            lockState.setLockedThreadTipEnabled(false)
        }
    }

    /**
     * The adapter is an inner class so it can reach requestManager and viewModel, and building it
     * reads viewModel.actions. It is created lazily when it is set on the RecyclerView, after the
     * component is ready.
     */
    private inner class ThreadAdapter : AdapterDelegate() {
        init {
            delegates.addDelegate(thumbnails.ServiceModule())
                .addDelegate(CardAdapterDelegate() as com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<sections.ListItem>>)
                .addDelegate(CommonItemDelegate())
                .addDelegate(LockedThreadItems.Delegate())
                .addDelegate(
                    UndoTipAdapter(
                        rm = requestManager,
                        messageAction = viewModel.actions,
                        onRemoveAdItem = { }
                    )
                )
                .addDelegate(
                    ItemStateAdapter(
                        rm = requestManager,
                        messageAction = viewModel.actions,
                        onRemoveAdItem = { }
                    )
                )
        }
    }

    companion object {

        fun newInstance(component: AppComponent): LockedThreadFragment = create(component)

        /**
         * Sets the component directly and stores component.id under the same key that onCreateView
         * reads back.
         */
        fun create(component: AppComponent): LockedThreadFragment {
            return LockedThreadFragment().apply {
                this.component = component
                // Kept for onCreateView to rebuild the component when the system recreates the sheet.
                arguments = Bundle().apply { putLong("arg_thread_id", component.id) }
            }
        }
    }
}
