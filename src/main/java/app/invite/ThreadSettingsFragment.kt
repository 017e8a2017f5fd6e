/*
 * A thread settings screen: a toolbar layout hosting Compose content drawn by ScreenStateProvider.
 * The view model comes from component.mapFactory, so create or newInstance must set component
 * before the view model is first used. Observing the thread sets the toolbar title and the leave
 * button. Pending preferences are committed each time the view is destroyed.
 */
package app.invite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.fragment.app.viewModels
import app.binding.ComposeToolbarBinding
import app.component2.AppComponent
import app.factories.ThreadSettingsViewModel
import app.loading.DebouncedClickListener
import app.loading.dpToPx
import app.loading.setMargins
import app.resources.StringResources
import app.viewmodel.BaseFragment
import telvirix.hello.core.model.thread.ThreadModel
import telvirix.hello.core.ui.navigation.Lockable
import ui.theme.ThemedContent

class ThreadSettingsFragment : BaseFragment(), Lockable {

    /**
     * It is lateinit with no initialization check, so using the view model on an instance not
     * built through create throws.
     */
    private lateinit var component: AppComponent

    private val binding get() = savedState as ComposeToolbarBinding

    private val viewModel by viewModels<ThreadSettingsViewModel> {
        component.mapFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = ComposeToolbarBinding.inflate(inflater, container, false)
        savedState = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        // This runs before super, while the view and view model are still in place.
        viewModel.commitPreferences()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationClick { requireActivity().onBackPressed() }
        binding.composeView.setContent {
            ThemedContent {
                Surface(Modifier.fillMaxWidth()) {
                    ScreenStateProvider(viewModel = viewModel)
                }
            }
        }

        viewModel.getThread().observe(viewLifecycleOwner) { t: ThreadModel ->
            val feedId = t.id
            // A thread id of -2 gets the bulletin title and hides the leave button. Any other id,
            // such as 15, gets the feed title and a visible button.
            binding.toolbar.setTitle(if (feedId == -2L) getString(StringResources.invite_settings_toolbar_title_bulletin) else getString(StringResources.invite_settings_toolbar_title_feed))
            binding.leaveButton.visibility = if (t.id == -2L) View.GONE else View.VISIBLE
            // A new listener is set on every emission and replaces the previous one, so only one
            // is active.
            binding.leaveButton.setOnClickListener(DebouncedClickListener(300L) { viewModel.openSettingsSheet() })
        }
    }

    override fun applyBottomInset(inset: Int) {
        // The bottom margin is the system inset plus 24 dp converted to pixels.
        binding.leaveButton.setMargins(bottom = inset + dpToPx(24f))
    }

    companion object {
        /**
         * This delegates straight to create.
         */
        fun newInstance(component: AppComponent): ThreadSettingsFragment = create(component)

        fun create(component: AppComponent): ThreadSettingsFragment {
            val fragment = ThreadSettingsFragment()
            fragment.component = component
            return fragment
        }
    }
}
