/*
 * Shows an editable nickname field, forwards typing, suggestion taps and submission to the view
 * model, and renders the states it sends back. The view model's LiveData streams feed
 * NicknameInputView, and every state change is reported through the view's state listener. That
 * listener alone drives the toolbar option, the suggestion list and the hint text. Because
 * component must be set before viewModel is first read, onCreateView fills it before any listener
 * or observer can touch the view model.
 */
package profile.nickname

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.binding.FragmentProfileEditNicknameBinding
import app.di3.AppContainer
import app.loading.applyResponsiveLayout
import app.resources.R
import app.viewmodel.BaseFragment
import di.component.AppComponent
import telvirix.hello.ui.base.customview.NicknameInputView

/**
 * Экран ввода и редактирования никнейма.
 *
 * Использует [NicknameInputView] для ввода и [ProfileEditNicknameViewModel] для логики.
 */
class ProfileEditNicknameFragment : BaseFragment() {

    companion object {
        /**
         * The component is set on the instance before it is returned, so the viewModels factory
         * below can read it later.
         */
        fun newInstance(component: AppComponent): ProfileEditNicknameFragment = ProfileEditNicknameFragment().apply {
            this.component = component
        }

    }

    /**
     * Set through newInstance, or in onCreateView when the system recreates the fragment. Reading
     * viewModel before that throws, because the factory lambda reads this field.
     */
    private lateinit var component: AppComponent

    /**
     * The lambda runs only on first access, so the factory comes from whatever component holds at
     * that moment.
     */
    private val viewModel: ProfileEditNicknameViewModel by viewModels {
        component.viewModelFactory()
    }

    /**
     * Relies on onCreateView having stored a FragmentProfileEditNicknameBinding in viewBinding;
     * any other value makes the cast throw.
     */
    private val binding: FragmentProfileEditNicknameBinding
        get() = viewBinding as FragmentProfileEditNicknameBinding

    /**
     * Built once per fragment instance and reused if the view is inflated again; a tapped
     * suggestion goes straight to selectSuggestion.
     */
    private val suggestionAdapter by lazy {
        ProfileEditSuggestionAdapter { suggestion ->
            viewModel.selectSuggestion(suggestion)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Recreated by the system without newInstance: built as the profile edit builds it.
        if (!::component.isInitialized) component = AppComponent.HOLDER.create()
        viewBinding = FragmentProfileEditNicknameBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            nicknameInputView.applyResponsiveLayout()
            nicknameInputView.setDuration(300L)
            suggestionsRecycler.adapter = suggestionAdapter
            // Every value the input view reports is forwarded, leaving validation to
            // onNicknameChanged.
            nicknameInputView.setInputListener { value ->
                viewModel.onNicknameChanged(value)
            }
            // Each state both toggles shared widgets and picks the hint; e.g. ErrorState disables
            // the option, shows suggestions and shows the red hint.
            nicknameInputView.setStateListener { state ->
                val isSuccess = state is NicknameInputView.State.SuccessState
                val isError = state is NicknameInputView.State.ErrorState
                toolbar.setOptionEnabled(isSuccess)
                suggestionGroup.isVisible = isError
                when (state) {
                    is NicknameInputView.State.EditingState,
                    is NicknameInputView.State.EmptyState
                    -> {
                        hintTextView.setText(R.string.profile_nickname_name_title)
                        hintTextView.setTextColor(requireContext().getColor(R.color.color_profile_nickname_hint))
                        hintTextView.isVisible = true
                    }

                    is NicknameInputView.State.ErrorState -> {
                        // The error hint is formatted with the value carried by the state rather
                        // than the text in the field.
                        hintTextView.text = getString(R.string.profile_nickname_edit_already_string, state.value)
                        hintTextView.setTextColor(requireContext().getColor(R.color.color_control_error))
                        hintTextView.isVisible = true
                    }

                    is NicknameInputView.State.SuccessState -> {
                        hintTextView.text = getString(R.string.profile_nickname_edit_success_string, state.value)
                        hintTextView.setTextColor(requireContext().getColor(R.color.color_control_success))
                        hintTextView.isVisible = true
                    }

                    is NicknameInputView.State.DisabledState -> {
                        hintTextView.isVisible = false
                    }
                }
            }
            toolbar.setOnBackClickListener {
                viewModel.onRetry()
            }
            // The nickname is read after lock and submitted before the view is moved to
            // DisabledState locally, without waiting for the view model's reply.
            toolbar.setOnOptionClickListener {
                nicknameInputView.lock()
                val input = nicknameInputView.getNickname()
                viewModel.submitNickname(input)
                nicknameInputView.setState(NicknameInputView.State.DisabledState())
            }
        }
        // The observers are bound to viewLifecycleOwner, so they stop delivering once the view is
        // gone.
        viewModel.nicknameData.observe(viewLifecycleOwner) { nickname ->
            binding.nicknameInputView.setNickname(nickname)
        }
        // For DisabledState the cooldown hint is written first, then the state is applied to the
        // input view.
        viewModel.stateData.observe(viewLifecycleOwner) { state ->
            if (state is NicknameInputView.State.DisabledState) {
                showCooldownHint()
            }
            binding.nicknameInputView.setState(state)
        }
        viewModel.suggestionsData.observe(viewLifecycleOwner) { suggestions ->
            suggestionAdapter.submitList(suggestions)
        }
        // A second stream that also sets the input state; whichever emits last decides what the
        // view shows.
        viewModel.inputStateData.observe(viewLifecycleOwner) { state ->
            binding.nicknameInputView.setState(state)
        }
    }

    /**
     * Only the toolbar is returned as a focus target.
     */
    override fun getFocusViews(rootView: View): Array<View> {
        return arrayOf(binding.toolbar)
    }

    private fun showCooldownHint() {
        val cooldownSeconds = AppContainer.instance().cooldownStore().getCooldownSeconds()
        // Integer division truncates: 90000 / 86400 gives 1, and that count picks the plural form
        // and fills its placeholder.
        val seconds = (cooldownSeconds / 86400)
        val raw = resources.getQuantityString(R.plurals.profile_cooldown_hint, seconds, seconds)
        val spanned = Html.fromHtml(raw)
        binding.cooldownHintView.text = spanned
    }

}
