/*
 * Shows the feedback form: a message field, an attachment strip and a contact-consent checkbox,
 * with its state held by FeedbackViewModel. The fragment gets its FeedbackComponent from create or
 * newInstance, or builds one in onCreateView, and that component's factory supplies the view
 * model. Text edits, attachment add and remove taps, and toolbar taps are passed to the view
 * model. Its message and items LiveData drive the adapter and whether the toolbar option is
 * enabled. Scroll and layout listeners are attached in onStart and detached in onStop, so they run
 * only while the fragment is started.
 */
package feedback

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import app.binding.FragmentFeedbackBinding
import app.loading.DebouncedClickListener
import app.loading.applyBottomSpacing
import app.loading.dpToPx
import app.loading.getNavigationBarHeight
import app.loading.setBottomMargin
import app.loading.setTopPadding
import app.resources.R
import app.viewmodel.BaseFragment
import app.viewmodel.requireValue
import attachment.AttachmentAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import feedbackconfig.FeedbackConfigs
import feedbackdi.FeedbackComponent

class FeedbackFragment : BaseFragment() {

    private lateinit var component: FeedbackComponent

    override fun setToolbarPadding(padding: Int) {
        requireBinding().trueToolbarView.setTopPadding(padding)
    }

    companion object Factory {
        /**
         * Sets component before the fragment is attached, which the viewModels factory below
         * relies on; newInstance only delegates here.
         */
        fun create(component: FeedbackComponent) = FeedbackFragment().apply {
            this.component = component
        }

        fun newInstance(component: FeedbackComponent) = create(component)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Recreated by the system without newInstance: a new component, as the screen's opener builds it.
        if (!::component.isInitialized) component = FeedbackConfigs.create()
        setViewBinding(FragmentFeedbackBinding.inflate(inflater))

        return requireBinding().root
    }

    override fun onStart() {
        super.onStart()

        val binding = requireBinding()

        binding.scrollView.setOnScrollChangeListener(scrollListener)
        // Both listeners call requireBinding, so they are registered only between onStart and
        // onStop, after the binding has been set in onCreateView.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onStop() {
        val binding = requireBinding()

        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        // The cast selects the NestedScrollView overload of setOnScrollChangeListener, so passing
        // null clears the listener set in onStart.
        binding.scrollView.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        val binding = requireBinding()

        binding.bottomSpace.applyBottomSpacing(bottomSpacing)

        binding.recyclerView.adapter = imageAdapter

        binding.messageEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Stores the trimmed text, so a message of only spaces becomes empty.
                viewModel.setMessage(s.toString().trim())
            }
        })

        binding.trueToolbarView.setOnOptionClickListener {
            viewModel.submit(
                contactConsent = binding.checkBox.isChecked
            )
        }

        viewModel.message.observe(viewLifecycleOwner) {
            // items always begins with the AddAttachment tile, so size > 1 means at least one real
            // attachment. For example, [AddAttachment, photo] has size 2 and enables the option
            // even when the message is empty.
            binding.trueToolbarView.setOptionEnabled(it.isNotBlank() || viewModel.items.requireValue().size > 1)
        }

        viewModel.items.observe(viewLifecycleOwner) { items ->
            imageAdapter.submitList(items)
            // The same enable rule as the message observer, recomputed when the attachment list
            // changes and using the latest message.
            binding.trueToolbarView.setOptionEnabled(viewModel.message.requireValue().isNotEmpty() || items.size > 1)
        }

        binding.trueToolbarView.setOnBackClickListener { viewModel.goBack() }

        binding.checkBoxOverlay.setOnClickListener(
            DebouncedClickListener(300L) {
                binding.checkBox.toggle()
            }
        )
    }

    // Keeps the bottom space above the soft keyboard
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        view?.let { rootView ->
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)
            // Height hidden below the visible frame, minus the navigation bar. With a 2400 px
            // root, the visible bottom at 1500 and a 120 px bar, this gives 780. With no keyboard
            // and the bottom at 2280, it gives 0.
            val keyboardHeight = rootView.rootView.height - rect.bottom - getNavigationBarHeight()
            requireBinding().bottomSpace.setBottomMargin(keyboardHeight)
        }
    }

    /**
     * The toolbar shadow is shown only once the content has scrolled away from the top, where
     * scrollY is 0.
     */
    private val scrollListener = NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
        requireBinding().trueToolbarView.setShadow(scrollY > 0)
    }

    private val viewModel by viewModels<FeedbackViewModel> {
        // Requires component, set through create or, on a recreated screen, in onCreateView.
        component.viewModelFactory
    }

    /**
     * Built lazily because it needs context and the view model; it is first used in onViewCreated,
     * when both are available. Thumbnails are center-cropped and get rounded corners of 10 dp
     * converted to pixels.
     */
    private val imageAdapter by lazy {
        AttachmentAdapter(
            requestManager = Glide.with(this),
            requestOptions = RequestOptions()
                .transforms(
                    CenterCrop(),
                    RoundedCorners(requireNotNull(context).dpToPx(10f))
                )
                .placeholder(R.drawable.app_ico_logo_green),
            onRemoveClick = { viewModel.removeItem(it) },
            onAddClick = { viewModel.openMediaPicker() }
        )
    }

    /**
     * Casts the binding held by the base class; it is usable only after setViewBinding has run in
     * onCreateView.
     */
    private fun requireBinding() = getViewBinding() as FragmentFeedbackBinding

}
