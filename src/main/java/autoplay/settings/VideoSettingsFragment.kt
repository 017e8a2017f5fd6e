/*
 * Hosts a settings screen with two switches, for autoplay and for autoplay on cellular data. A tap
 * on either overlay toggles its switch and sends the new checked state to the view model, whose
 * observed settings state then sets both switches again. onCreateView makes sure the component
 * exists before onActivityCreated first reads the view model.
 */
package autoplay.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.binding.SettingsBinding
import app.loading.DebouncedClickListener
import loading.applyInsetMargin
import app.settings.SettingsComponent
import app.viewmodel.BaseFragment

/**
 * The component must be set (through newInstance, or in onCreateView when the system recreated the
 * screen) before the view model is first read, because the view-model factory is built from it.
 */
class VideoSettingsFragment : BaseFragment() {

    private lateinit var component: SettingsComponent

    /**
     * Reads whatever binding object was stored through setBinding in onCreateView, so it is only
     * valid after that call.
     */
    private val binding get() = getBindingObject() as SettingsBinding

    /**
     * Built lazily on first access from the factory the component returns; reading it before
     * component is set throws.
     */
    private val viewModel: ReplyState by viewModels {
        component.buildComponent()
    }

    override fun applyInsets(i: Int) {
        with(binding.root) {
            applyInsetMargin(top = i)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Reads the binding once so the click lambdas below hold this instance instead of calling
        // the getter each time.
        val binding = binding
        binding.toolbar.setOnNavigationClick { requireActivity().onBackPressed() }
        binding.autoPlayOverlay.setOnClickListener(
            DebouncedClickListener(
                300,
                View.OnClickListener {
                    // Toggling first means isChecked already holds the new value when it is sent.
                    binding.switchOne.toggle()
                    viewModel.setAutoPlay(binding.switchOne.isChecked)
                },
            ),
        )
        binding.cellularAutoPlayOverlay.setOnClickListener(
            DebouncedClickListener(
                300,
                View.OnClickListener {
                    binding.switchTwo.toggle()
                    viewModel.setCellularAutoPlay(binding.switchTwo.isChecked)
                },
            ),
        )

        // Observing with viewLifecycleOwner ends the updates when the view is destroyed.
        viewModel.settingsState().observe(viewLifecycleOwner) { state ->
            binding.switchOne.isChecked = state.autoPlayEnabled()
            binding.switchTwo.isChecked = state.cellularEnabled()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Recreated by the system without newInstance: a new component, as the screen's opener builds it.
        if (!::component.isInitialized) component = SettingsComponent.holder.create()
        setBinding(SettingsBinding.inflate(inflater))
        return binding.root
    }

    companion object {

        fun newInstance(component: SettingsComponent) = VideoSettingsFragment().apply {
            this.component = component
        }
    }
}
