/*
 * Shows a form for editing a first and last name and passes each keystroke, Done action and save
 * tap to EditFullNameViewModel. The view model sends back the name text, whether save is enabled
 * and whether the FAQ link shows, through LiveData observed for the view's lifetime. The component
 * must be set, through create() or onCreateView, before the view model is first read.
 */
package profile.fullname

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.viewmodel.BaseFragment
import app.viewmodel.BaseFragment.LiveDataObserver
import browser.UrlLauncher
import databinding.FragmentProfileEditFullNameBinding
import di.component.AppComponent
import app.resources.StringResources
import app.loading.DebouncedClickListener
import app.loading.applyResponsiveLayout
import app.loading.setOnDoneActionListener
import app.loading.showKeyboardDelayed

class EditFullNameFragment : BaseFragment() {
    private val viewModel: EditFullNameViewModel by viewModels {
        component.factory
    }

    /**
     * Set by create(), or in onCreateView when the system recreates the fragment. It must be
     * initialised before viewModel is first read, because the viewModels factory reads
     * component.factory.
     */
    private lateinit var component: AppComponent

    /**
     * Casts whatever setBinding stored, so it is valid only after onCreateView has run.
     */
    private fun binding(): FragmentProfileEditFullNameBinding = getViewBinding() as FragmentProfileEditFullNameBinding

    private fun viewModel(): EditFullNameViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Recreated by the system without create(): built as the profile edit builds it.
        if (!::component.isInitialized) component = AppComponent.HOLDER.create()
        setBinding(FragmentProfileEditFullNameBinding.inflate(inflater))
        return binding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding().toolbar.setOnBackClickListener {
            viewModel().onBackClicked()
        }
        val nameFieldsBinding = binding().nameFields
        // Save sends the text in the fields at the moment of the tap, not values the view model
        // holds.
        binding().toolbar.setOnOptionClickListener {
            viewModel().onSaveClicked(
                nameFieldsBinding.firstNameEditText.text.toString(),
                nameFieldsBinding.lastNameEditText.text.toString()
            )
        }
        nameFieldsBinding.headerView.let { view ->
            // reset the views to fully visible and in place
            view.alpha = 1f
            view.translationX = 0f
        }
        nameFieldsBinding.firstNameEditText.let { view ->
            view.alpha = 1f
            view.translationX = 0f
            view.applyResponsiveLayout()
            // Focuses the first name field and raises the keyboard after a 300 ms delay, once the
            // view is in place.
            view.showKeyboardDelayed(300L)
            // Done on the first name moves focus to the last name. Done on the last name saves,
            // just like the toolbar option.
            view.setOnDoneActionListener {
                nameFieldsBinding.lastNameEditText.requestFocus()
            }
            view.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Reports every edit, including text put in by the firstName observer below,
                    // so the view model hears back its own values too.
                    viewModel().onFirstNameChanged(s)
                }
            })
        }
        nameFieldsBinding.lastNameEditText.let { view ->
            view.alpha = 1f
            view.translationX = 0f
            view.applyResponsiveLayout()
            view.setOnDoneActionListener {
                viewModel().onSaveClicked(
                    nameFieldsBinding.firstNameEditText.text.toString(),
                    nameFieldsBinding.lastNameEditText.text.toString()
                )
            }
            view.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel().onLastNameChanged(s)
                }
            })
        }
        // Clicks within 300 ms of the last handled click are dropped, so one tap opens the link
        // only once; the URL comes from a string resource.
        binding().seeOurFaqsTextView.setOnClickListener(DebouncedClickListener(300L, View.OnClickListener {
            UrlLauncher.launch(
                url = requireContext().getString(StringResources.profile_notify_personal_information_subtitle_allcaps),
                context = requireContext()
            )
        }))

        // setText fires the TextWatcher above. The caret is then moved to the end, so for "Ann"
        // the selection sits at 3; the last name observer does not move its caret.
        viewModel().firstName().observe(viewLifecycleOwner, LiveDataObserver { value: String ->
            nameFieldsBinding.firstNameEditText.setText(SpannableStringBuilder(value))
            nameFieldsBinding.firstNameEditText.setSelection(value.length)
        })
        viewModel().lastName().observe(viewLifecycleOwner, LiveDataObserver { value: String ->
            nameFieldsBinding.lastNameEditText.setText(SpannableStringBuilder(value))
        })

        // Enables or disables the toolbar's option button, which is the save action.
        viewModel().isSaveEnabled().observe(viewLifecycleOwner, LiveDataObserver { value: Boolean ->
            binding().toolbar.setOptionEnabled(value)
        })
        viewModel().isFaqVisible().observe(viewLifecycleOwner, LiveDataObserver { value: Boolean ->
            binding().seeOurFaqsTextView.visibility = if (value) View.VISIBLE else View.GONE
        })
    }

    /**
     * Gives the base class a one-element array holding only the toolbar.
     */
    override fun getVisibleViews(root: View): Array<View> {
        return arrayOf(
            binding().toolbar as View
        )
    }

    companion object {
        /**
         * Sets the component before the fragment is returned, so the view model factory can read
         * it on first use.
         */
        fun create(component: AppComponent): EditFullNameFragment {
            val fragment = EditFullNameFragment()
            fragment.component = component
            return fragment
        }

        /**
         * Another name for create, with the same result.
         */
        fun newInstance(component: AppComponent): EditFullNameFragment = create(component)

    }
}
