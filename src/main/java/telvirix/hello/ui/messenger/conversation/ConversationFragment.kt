/*
 * Shows a message conversation by binding the ConversationViewModel's LiveData streams (message
 * list state, one-off events, loading flag, toolbar header, write permission, send-button state
 * and toasts) to the views of FragmentConversationBinding. Input goes the other way: input-view
 * buttons, text changes and adapter clicks call view-model methods, often after hiding the
 * keyboard and waiting a short delay. A global-layout listener pads the input view above the soft
 * keyboard, and a scroll listener updates the toolbar shadow and refreshes the conversation; both
 * are attached in onStart and removed in onStop. The component must be assigned through
 * newInstance before the view model or any input handler is used.
 */
package telvirix.hello.ui.messenger.conversation

import app.chat.adapter.ChatMessageAdapter
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.MessageItemAnimator
import app.viewmodel.BaseFragment
import common.HeaderAdapter
import app.composer.ComposerFragment
import telvirix.hello.R
import telvirix.hello.core.model.messenger.MessageModel
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.databinding.FragmentConversationBinding
import keyboard.hideKeyboard
import keyboard.hideKeyboardDelayed
import model.MessagesState
import stickers.StickerContent
import stickers.StickerSheet as StickerPickerDialog
import app.loading.DebouncedClickListener
import app.loading.GlideUtils
import util.getMentions
import util.getNavigationBarHeight
import util.setDebouncedClickListeners
import util.setPaddings
import util.setSize
import util.showToast

class ConversationFragment : BaseFragment() {

    companion object {

        /**
         * The component is assigned directly on the instance and is not put in arguments, so this
         * is the only place the lateinit field gets its value.
         */
        fun newInstance(component: ConversationComponent): ConversationFragment {
            return ConversationFragment().apply { this.component = component }
        }
    }

    private lateinit var component: ConversationComponent

    /**
     * Created on first access with the component's factory, so that access fails until component
     * has been assigned.
     */
    private val viewModel: ConversationViewModel by viewModels { component.viewModelFactory() }

    private val binding: FragmentConversationBinding get() = viewBinding as FragmentConversationBinding

    // Keeps the input view above the soft keyboard
    private val keyboardListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // Keyboard height is the root height minus the visible frame bottom minus the navigation
        // bar, for example 2400 - 1500 - 120 = 780 px of padding; with the keyboard closed, 2400 -
        // 2280 - 120 = 0, and any negative result is clamped to 0.
        override fun onGlobalLayout() {
            // Layout callbacks can still arrive when the fragment has no view, and the method
            // returns without changes in that case.
            val view = view ?: return

            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)

            val visibleHeight = rect.bottom
            val screenHeight = view.rootView.height
            val keypadHeight = screenHeight - visibleHeight - this@ConversationFragment.getNavigationBarHeight()
            val padding = if (keypadHeight < 0) 0 else keypadHeight
            binding.inputView.setPadding(0, 0, 0, padding)
        }
    }

    /**
     * Lazy, so the adapter and its GlideUtils instance are first built when onViewCreated sets it
     * on the list.
     */
    private val messageAdapter by lazy {
        ChatMessageAdapter(::messageClicked, ::mediaClicked, GlideUtils.with(this))
    }

    /**
     * Stays null until onViewCreated, and scrollToBottomIfNeeded returns early while it is null.
     */
    private var layoutManager: LinearLayoutManager? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateToolbarShadow()
            val lm = binding.recyclerView.layoutManager as? LinearLayoutManager
            // Position 0 is the top of the list, and the refresh is requested on every scroll
            // event while it is visible, not once.
            if (lm?.findFirstVisibleItemPosition() == 0) {
                viewModel.refreshConversation()
            }
        }
    }

    /**
     * Both the toolbar and the avatar take the full top inset as top padding.
     */
    override fun applyTopInset(top: Int) {
        binding.trueToolbarView.setPaddings(0, top, 0, 0)
        binding.avatarView.setPaddings(top = top)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentConversationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Added here and removed in onStop, so the listeners are registered only while the
        // fragment is started and are not stacked across restarts.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(keyboardListener)
        binding.recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onStop() {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardListener)
        binding.recyclerView.removeOnScrollListener(scrollListener)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupInsets()
        // The spacer takes the bottom inset as its height.
        binding.bottomSpace.setSize(height = bottomInset())

        binding.trueToolbarView.setOnBackClickListener { requireActivity().onBackPressed() }
        binding.trueToolbarView.setOnOptionClickListener { viewModel.loadOlderMessages() }

        binding.participantTextView.setOnClickListener(DebouncedClickListener(300L) { viewModel.openParticipantProfile() })

        binding.avatarView.setOnClickListener(DebouncedClickListener(300L) { viewModel.openParticipantProfile() })

        // With stackFromEnd, a list shorter than the screen sits at the bottom, next to the input.
        layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false).apply { setStackFromEnd(true) }

        binding.recyclerView.apply {
            itemAnimator = MessageItemAnimator()
            setHasFixedSize(true)
            layoutManager = this@ConversationFragment.layoutManager
        }

        // Each button ignores repeat clicks within 500 ms; the deferred actions run 100 ms after
        // the click, and send reads the text and mentions at that later moment.
        setDebouncedClickListeners(
            500L,
            binding.inputView.getBinding().attachmentButton to {
                hideKeyboardDelayed(100L)
                runDelayed({ viewModel.openFullScreenMedia() }, 100L)
            },
            binding.inputView.getBinding().optionsButton to {
                hideKeyboard()
                AppRouter.openModalBottomSheet(
                    ComposerFragment.newInstance(component.viewModelFactory(), ComposerFragment.TargetType.MESSENGER)
                )
            },
            binding.inputView.getBinding().sendButton to {
                runDelayed({
                    viewModel.sendMessage(
                        binding.inputView.getText(),
                        binding.inputView.getBinding().inputEditText.getMentions()
                    )
                }, 100L)
            },
            binding.inputView.getBinding().moreButton to {
                hideKeyboard()
                runDelayed({
                    StickerPickerDialog
                        .newInstance(component.viewModelFactory(), StickerContent.Mode.MESSENGER)
                        .show(parentFragmentManager, null)
                }, 100L)
            }
        )

        binding.inputView.setOnTextChangedListener { viewModel.updateDraft(binding.inputView.getText()) }

        // The input gets focus only on first creation, not when the fragment is restored from
        // saved state.
        if (null == savedInstanceState) {
            runDelayed({ binding.inputView.focusInput() }, 300L)
        }

        // Sets the send button from the current text before inputNotBlank delivers its first
        // value.
        setSendEnabled(binding.inputView.getBinding().inputEditText.text.toString().isNotBlank())

        binding.recyclerView.setAdapter(messageAdapter)

        // Attached to the view lifecycle, so the view model receives the events of this view
        // rather than of the whole fragment.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)

        // While loading, the progress bar replaces the list; new messages are passed to the
        // adapter only once loading is false.
        viewModel.state.observe(viewLifecycleOwner) { state: MessagesState ->
            if (state.isLoading) {
                binding.progressBar.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            } else {
                messageAdapter.setMessages(state.messages)
                binding.recyclerView.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }
        }

        viewModel.events.observe(viewLifecycleOwner, ::handleEvent)

        viewModel.loading.observe(viewLifecycleOwner, ::scrollToBottomIfNeeded)

        viewModel.header.observe(viewLifecycleOwner) { header: ToolbarState ->
            binding.run {
                trueToolbarView.setOptionImage(
                    R.drawable.ic_option_active.takeIf { header.showAction } ?: R.drawable.ic_option_inactive
                )
                participantTextView.setText(header.title)
                participantTextView.setIconEnabled(header.isOfficial)
                icon.setImageResource(
                    R.drawable.ic_participant_badge.takeIf { header.isOnline } ?: 0
                )
                avatarView.loadUrls(header.avatarUrls, R.color.avatar_placeholder)
            }
        }

        viewModel.writeable.observe(viewLifecycleOwner, ::setConversationEnabled)

        viewModel.inputNotBlank.observe(viewLifecycleOwner, ::setSendEnabled)

        viewModel.toasts.observe(viewLifecycleOwner) { message: String -> showToast(message) }
    }

    /**
     * A tap on a message copies its caption through the view model.
     */
    private fun messageClicked(message: MessageModel) {
        viewModel.copyCaption(message)
    }

    private fun mediaClicked(message: MessageModel) {
        hideKeyboard()
        runDelayed({ viewModel.openMessage(message) }, 100L)
    }

    private fun handleEvent(event: ConversationEvent) {
        when (event) {
            is ConversationEvent.MessageSent,
            is ConversationEvent.Failed -> scrollToLatest()

            is ConversationEvent.Initial -> binding.inputView.setText("")

            is ConversationEvent.Loaded -> hideKeyboard()
        }
    }

    private fun scrollToBottomIfNeeded(isLoading: Boolean) {
        val layoutManager = this.layoutManager ?: return
        val currentLastItem = layoutManager.findLastVisibleItemPosition()
        // Counts as at the bottom when within the last two positions: with 20 items, a last
        // visible position of 18 passes and 17 does not.
        val isLastItem = currentLastItem >= messageAdapter.itemCount - 2
        if (isLastItem && isLoading) {
            scrollToLatest()
        }
    }

    private fun scrollToLatest() {
        // Runs 300 ms later, so the target is computed from itemCount at that moment; with an
        // empty adapter the target is -1.
        runDelayed({
            try {
                binding.recyclerView.smoothScrollToPosition(messageAdapter.itemCount - 1)
            } catch (e: IllegalArgumentException) {
                // nothing to do
            }
        }, 300L)
    }

    private fun setConversationEnabled(enabled: Boolean) {
        binding.inputView.setConversationEnabled(enabled)
    }

    private fun setSendEnabled(enabled: Boolean) {
        binding.inputView.setSendEnabled(enabled)
    }

    private fun updateToolbarShadow() {
        val binding = this.binding

        // A LinearLayoutManager is always set in onViewCreated before the scroll listener is
        // attached in onStart.
        val lm = binding.recyclerView.layoutManager as LinearLayoutManager
        val firstVisiblePosition = lm.findFirstVisibleItemPosition()
        val firstVisibleHolder = binding.recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition)
        // The shadow shows unless the top row is a header; a missing holder, as with position -1
        // on an empty list, also shows it.
        binding.trueToolbarView.setShadow(firstVisibleHolder !is HeaderAdapter.ViewHolder)
    }
}
