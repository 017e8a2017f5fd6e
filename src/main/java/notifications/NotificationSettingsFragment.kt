/*
 * Shows the notification preferences held by NotificationSettingsViewModel and lets the user edit
 * them. onCreateView first makes sure a SettingsComponent exists, because the view model's factory
 * reads it on first access. It then inflates the binding, starts a fetch if no preferences are
 * held yet, and binds the view model's loading, profileAvailable and preferences LiveData to the
 * views. onViewCreated connects the toolbar and the switches to the view model's toggle methods.
 * The preferences observer then pushes each changed value back into the binding.
 */
package notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.binding.FragmentNotificationsBinding
import app.loading.applyTopInset
import app.resources.R
import app.settings.SettingsComponent
import app.viewmodel.BaseFragment
import telvirix.hello.core.model.settings.NotificationPreferencesModel

class NotificationSettingsFragment : BaseFragment() {

    companion object {
        /**
         * The component lives only in this field; a screen the system recreated builds a new one
         * in onCreateView, before viewModel is first read.
         */
        fun newInstance(component: SettingsComponent): NotificationSettingsFragment {
            val fragment = NotificationSettingsFragment()
            fragment.component = component
            return fragment
        }
    }

    private lateinit var component: SettingsComponent
    /**
     * The delegate is lazy, so the factory lambda runs only when the view model is first read and
     * no stored instance exists; component must be assigned by then.
     */
    private val viewModel: NotificationSettingsViewModel by viewModels { component.buildComponent() }

    /**
     * Casts the base class's viewBinding, so this is only usable after onCreateView has assigned
     * it.
     */
    private val binding: FragmentNotificationsBinding get() = viewBinding as FragmentNotificationsBinding

    override fun applyInsets(top: Int) {
        applyTopInset(binding.root, top = top)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Recreated by the system without newInstance: a new component, as the screen's opener builds it.
        if (!::component.isInitialized) component = SettingsComponent.holder.create()
        viewBinding = FragmentNotificationsBinding.inflate(inflater)
        // Fetches the preferences only when the view model holds none yet.
        if (viewModel.preferences.value == null) viewModel.loadPreferences()
        // Observers use viewLifecycleOwner, so they are removed with the view and a recreated view
        // registers fresh ones.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.setPushEnabled(loading)
        }
        viewModel.profileAvailable.observe(viewLifecycleOwner) { available ->
            binding.setNotificationsEnabled(available)
        }
        viewModel.preferences.observe(viewLifecycleOwner) { preferences ->
            binding.setPreferences(preferences)
            // The option icon is ic_changes_off only when every flag matches create(true); this is
            // the same test toggleAllNotifications uses to choose its next value.
            binding.toolbar.setOptionImage(if (preferences == NotificationPreferencesModel.create(true)) R.drawable.ic_changes_off else R.drawable.ic_changes_on)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            toolbar.apply {
                setOnBackClickListener { requireActivity().onBackPressed() }
                setOnOptionClickListener { viewModel.toggleAllNotifications() }
            }
            // Each listener ignores the switch state and its arguments; the view model flips its
            // own stored flag instead.
            repliesNotification.setOnCheckedChangeListener { _, _ -> viewModel.toggleEmailFriendRequests() }
            mentionsNotification.setOnCheckedChangeListener { _, _ -> viewModel.toggleEmailAddedToThread() }
            repliesFrame.setOnCheckedChangeListener { _, _ -> viewModel.toggleFriendRequests() }
            messagesNotification.setOnCheckedChangeListener { _, _ -> viewModel.toggleAddedToThread() }
            mutedNotification.setOnCheckedChangeListener { _, _ -> viewModel.toggleMessages() }
        }
    }

}
