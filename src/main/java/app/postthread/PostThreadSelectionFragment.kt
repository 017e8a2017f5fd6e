/*
 * Shows a list of threads the user can pick from and draws an elevated shadow behind that list.
 * The component must be assigned through newInstance before anything touches the view model,
 * because the view model factory comes from it. Data flows from the view model's threads LiveData
 * into the adapter. Clicks flow back from the adapter to onThreadClicked. The shadow is measured
 * and painted only after layout, by posting to the root view.
 */
package app.postthread

import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat
import androidx.fragment.app.viewModels
import app.binding.FragmentPostThreadSelectionBinding
import app.loading.getScreenLocation
import app.viewmodel.BaseFragment
import telvirix.hello.core.ui.navigation.Lockable
import itemlist.ItemListAdapter
import shadow.ShadowSpec
import shadow.createShadowBitmap

internal class PostThreadSelectionFragment : BaseFragment(), Lockable {

    /**
     * Assigned only in newInstance, so reading viewModel before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var component: PostThreadSelectionComponent

    private val viewModel: PostThreadSelectionViewModel by viewModels { component.viewModelFactory }

    /**
     * Built lazily on first use in onViewCreated. It receives the click handler and the
     * shadow-drawing function as callbacks.
     */
    private val adapter by lazy {
        ItemListAdapter(
            { viewModel.onThreadClicked(it) },
            ::drawRecyclerViewShadow
        )
    }

    /**
     * Casts the binding stored by setViewBinding on every access, so it is usable only after
     * onCreateView has run.
     */
    private val binding
        get() = super.viewBinding() as FragmentPostThreadSelectionBinding

    companion object {
        /** The picker publishing to [source] (the composer's form). */
        fun newInstance(source: ThreadModelSource): PostThreadSelectionFragment =
            newInstance(PostThreadSelectionComponent.create(source))

        /**
         * Both factories end here, setting the component on the new instance before it is
         * returned.
         */
        fun newInstance(component: PostThreadSelectionComponent): PostThreadSelectionFragment {
            return PostThreadSelectionFragment().apply {
                this.component = component
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflatedBinding = FragmentPostThreadSelectionBinding.inflate(inflater, container, false)
        setViewBinding(inflatedBinding)
        return inflatedBinding.root
    }

    override fun getTargetViews(root: View): Array<View> {
        return arrayOf(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setOnBackClickListener { requireActivity().onBackPressed() }
        // With no item animator, each setItems call updates rows without change animations.
        binding.list.itemAnimator = null
        binding.list.adapter = adapter
        observeThreads()
    }

    private fun drawRecyclerViewShadow() {
        binding.run {
            // Posting defers the measurement until after layout, when positions, widths and
            // heights are known rather than zero.
            root.post {
                // Shadow area spans the rounded frame from its top down to the bottom of the list
                val elevationRect = root.let { view ->
                    val rootLocation = getScreenLocation(view).second.toInt()
                    // Positions are converted into coordinates relative to root. For example, if
                    // root is at y=100, the frame is at y=160 and the list is 500 tall, the rect
                    // spans y=60 to y=560.
                    val frameLocation = getScreenLocation(roundedFrameLayout).second.toInt()
                    RectF(
                        roundedFrameLayout.layoutParams.let {
                            // Without margin layout params, the horizontal inset falls back to 0.
                            if (it is ViewGroup.MarginLayoutParams)
                                MarginLayoutParamsCompat.getMarginStart(it).toFloat()
                            else 0f
                        },
                        (frameLocation - rootLocation).toFloat(),
                        view.width - roundedFrameLayout.layoutParams.let {
                            if (it is ViewGroup.MarginLayoutParams)
                                MarginLayoutParamsCompat.getMarginEnd(it).toFloat()
                            else 0f
                        },
                        (frameLocation - rootLocation + list.height).toFloat()
                    )
                }
                // Every run replaces root's background with a freshly generated shadow bitmap.
                root.background = BitmapDrawable(
                    root.resources,
                    root.createShadowBitmap(
                        ShadowSpec.Elevated(
                            rect = elevationRect,
                            elevation = 20f
                        )
                    )
                )
            }
        }
    }

    private fun observeThreads() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed. The
        // progress bar hides on the first list and stays hidden.
        viewModel.threads.observe(viewLifecycleOwner) { threads ->
            binding.progressBar.visibility = View.GONE
            adapter.setItems(threads)
        }
    }
}
