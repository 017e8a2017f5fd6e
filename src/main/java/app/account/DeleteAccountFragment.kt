/*
 * Settings screen with a toolbar whose back button returns through the router and a button that
 * calls the view model's deleteAccount. The view model's factory comes from a SettingsComponent
 * that newInstance hands over.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.binding.FragmentDeleteAccountBinding
import app.loading.DebouncedClickListener
import app.resources.R
import app.settings.ProfileSettingsViewModel
import app.settings.SettingsComponent
import app.viewmodel.BaseFragment
import telvirix.hello.core.ui.navigation.AppRouter

/** The delete-account screen from settings: the delete button asks for confirmation in a sheet. */
class DeleteAccountFragment : BaseFragment() {

    /**
     * Set only by newInstance; reading the view model before it is set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var component: SettingsComponent

    /**
     * Created lazily on first use, with the factory the component builds, so component must
     * already be set.
     */
    private val viewModel: ProfileSettingsViewModel by viewModels { component.buildComponent() }

    /**
     * Casts the base class's viewBinding, valid once onCreateView has stored it.
     */
    private val binding get() = viewBinding as FragmentDeleteAccountBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentDeleteAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setOnBackClickListener { AppRouter.back() }
        binding.titleText.setText(R.string.profile_delete_title)
        binding.deleteButton.setText(R.string.profile_delete_confirm)
        // The tap goes through DebouncedClickListener with 300 ms before deleteAccount runs.
        binding.deleteButton.setOnClickListener(DebouncedClickListener(300L) { viewModel.deleteAccount() })
    }

    companion object {
        fun newInstance(component: SettingsComponent) = DeleteAccountFragment().apply { this.component = component }
    }
}
