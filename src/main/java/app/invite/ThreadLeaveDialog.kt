/*
 * A bottom sheet that confirms leaving, deleting or locking a thread. create() puts the component
 * and both callbacks into plain fields and only the lock flag into arguments. onViewCreated reads
 * that flag and observes the view model's thread to pick the title and button labels. In lock mode
 * only the blue button shows, and it runs the make-private callback itself. Otherwise the confirm
 * button hands the leave/delete callback to viewModel.confirm, and the sheet closes when a success
 * event arrives.
 */
package app.invite

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.binding.ComponentBinding
import app.component2.AppComponent
import app.factories.ThreadSettingsViewModel
import app.loading.BottomSheetFragment
import app.loading.DebouncedClickListener
import app.postitems.ThreadHeaderItem
import app.resources.StringResources

class ThreadLeaveDialog : BottomSheetFragment() {

    private lateinit var component: AppComponent

    private val binding get() = savedState as ComponentBinding

    private val viewModel by viewModels<ThreadSettingsViewModel> {
        component.mapFactory
    }

    private var onMakePrivateConfirm: () -> Unit = {}
    private var onLeaveOrDeleteConfirm: () -> Unit = {}
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        savedState = ComponentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system without create(): no component or callbacks, so close.
        if (!::component.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        // Missing arguments fall back to false, which selects leave/delete mode.
        val lock = arguments?.getBoolean("lock") ?: false
        // This is how the confirm path closes the sheet, since the confirm click itself never
        // dismisses.
        viewModel.getSuccessEvents().observe(viewLifecycleOwner) { dismissAllowingStateLoss() }
        viewModel.getThread().observe(viewLifecycleOwner) { t ->
            binding.header.bind(ThreadHeaderItem.create(t))
            binding.thread = t
            binding.owner = (component.settings.userId == t.creator.id)
            // Lock mode wins first, then ownership, then the thread's locked flag. For example, a
            // non-owner on a locked thread with lock false gets leave_private_see.
            val titleRes = if (lock) StringResources.LockThread else if (component.settings.userId == t.creator.id) StringResources.leave_delete_see else if (t.locked) StringResources.leave_private_see else StringResources.delete_public_see
            // The format string gets the thread title and is rendered as HTML markup, with 0 as
            // the flags.
            binding.title.text = Html.fromHtml(getString(titleRes, t.title), 0)
            if (lock) {
                binding.cancelButton.setText(StringResources.lock_cancel_button)
            } else if (component.settings.userId == t.creator.id) {
                binding.confirmButton.setText(StringResources.thread_delete_button)
            } else {
                binding.confirmButton.setText(StringResources.thread_leave_button)
            }
        }

        // Exactly one of the two confirm buttons is visible, chosen by the lock flag.
        binding.confirmButton.visibility = if (!lock) View.VISIBLE else View.GONE
        binding.confirmBlueButton.visibility = if (lock) View.VISIBLE else View.GONE

        binding.confirmButton.setOnClickListener(DebouncedClickListener(300L) {
            // The callback goes to the view model rather than being invoked here, so it runs only
            // as confirm decides.
            viewModel.confirm(onLeaveOrDeleteConfirm)
        })
        binding.confirmBlueButton.setOnClickListener(DebouncedClickListener(300L) {
            onMakePrivateConfirm.invoke()
            // The lock path skips the view model entirely and closes right after the callback
            // returns.
            dismissAllowingStateLoss()
        })

        binding.cancelButton.setOnClickListener(DebouncedClickListener(300L) {
            dismissAllowingStateLoss()
        })
    }

    companion object {
        fun create(
            component: AppComponent,
            lock: Boolean = false,
            onMakePrivateConfirm: () -> Unit = {},
            onLeaveOrDeleteConfirm: () -> Unit = {}
        ): ThreadLeaveDialog {
            val fragment = ThreadLeaveDialog()
            fragment.component = component
            fragment.arguments = bundleOf("lock" to lock)
            fragment.onMakePrivateConfirm = onMakePrivateConfirm
            fragment.onLeaveOrDeleteConfirm = onLeaveOrDeleteConfirm
            return fragment
        }
    }
}
