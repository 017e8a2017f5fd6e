/*
 * Shows a bottom sheet that lists confirmation items from ConfirmationViewModel. Tapping an item
 * passes it to the view model's select, and the sheet dismisses itself when the view model posts
 * an event. The view model's factory comes from the ScreenComponent, so the sheet must be built
 * through create. If component is unset, for example after the system recreates the fragment, the
 * sheet closes before the view model is touched.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.loading.BottomSheetFragment
import app.screen.ScreenComponent
import confirmationlist.ConfirmationAdapter
import telvirix.hello.databinding.FragmentDialogCommonBinding

class ConfirmationDialog : BottomSheetFragment() {

    private lateinit var component: ScreenComponent

    /**
     * Stored untyped and cast in the binding getter, so reading binding before onCreateView has
     * run throws.
     */
    private var _binding: Any? = null

    private val viewModel by viewModels<ConfirmationViewModel>(
        factoryProducer = { component.registry }
    )

    companion object Factory {

        /** The factory under the name the callers use. */
        val factory: Factory get() = this

        fun create(component: ScreenComponent) = ConfirmationDialog().apply {
            this.component = component
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentDialogCommonBinding.inflate(inflater)
        return binding.root
    }

    private val adapter by lazy {
        ConfirmationAdapter {
            viewModel.select(it)
        }
    }

    private val binding: FragmentDialogCommonBinding
        get() = _binding as FragmentDialogCommonBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading viewModel here would call component.registry and throw on the uninitialized
        // lateinit, so the sheet closes instead.
        if (!::component.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        binding.recyclerView.adapter = adapter
        viewModel.items.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        // Any posted event, whatever its value, closes the sheet.
        viewModel.events.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }
    }
}
