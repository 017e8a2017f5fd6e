/*
 * Edits one profile field, chosen by ProfileFieldType, in a single text box. create stores the
 * AppComponent and the type, and writes the type name into the arguments. onCreateView rebuilds
 * both values if they are missing, inflates the binding, picks a view model by type and fills the
 * toolbar and the text box. onViewCreated then wires the listeners: text changes toggle the
 * toolbar option through viewModel.isChanged, the option click calls save, and a true loadingState
 * closes the screen. viewModel is a lateinit set in onCreateView, so onCreateView must run before
 * onViewCreated.
 */
package app.profile.fieldedit

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import app.binding.FragmentProfileFieldEditBinding
import app.keyboard.hideKeyboard
import app.loading.applyMargin
import app.loading.showKeyboardDelayed
import app.resources.StringResources
import app.viewmodel.BaseFragment
import di.component.AppComponent
import telvirix.hello.core.ui.navigation.OnBackPressable

class ProfileFieldEditFragment : BaseFragment(), OnBackPressable {

    companion object {
        /**
         * component and type are set here; the type also goes in the arguments, so that
         * onCreateView can rebuild both when the system recreates the fragment.
         */
        fun create(component: AppComponent, type: ProfileFieldType): ProfileFieldEditFragment {
            val fragment = ProfileFieldEditFragment()
            fragment.component = component
            fragment.type = type
            fragment.arguments = Bundle().apply { putString("arg_type", type.name) }
            return fragment
        }

        /**
         * Only delegates to create, so both build the same fragment.
         */
        fun newInstance(component: AppComponent, type: ProfileFieldType): ProfileFieldEditFragment = create(component, type)
    }

    private lateinit var component: AppComponent
    private lateinit var type: ProfileFieldType
    private lateinit var viewModel: ProfileFieldViewModel

    /**
     * Casts the base class's stored binding on every access, so it is valid only between
     * setBinding in onCreateView and releaseViews in onDestroyView.
     */
    private val binding: FragmentProfileFieldEditBinding
        get() = getViewBinding() as FragmentProfileFieldEditBinding

    override fun setTopOffset(offset: Int) {
        binding.root.applyMargin(top = offset)
    }

    /**
     * Hides the keyboard and returns false, doing nothing else with the press.
     */
    override fun onBackPressed(): Boolean {
        hideKeyboard()
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Recreated by the system without create(): built as the profile edit builds it.
        if (!::component.isInitialized) {
            component = AppComponent.HOLDER.create()
            type = ProfileFieldType.valueOf(requireArguments().getString("arg_type")!!)
        }
        setBinding(FragmentProfileFieldEditBinding.inflate(inflater))
        when (type) {
            ProfileFieldType.BIO -> {
                // The fragment-scoped viewModels delegate uses the component's factory, so the
                // same instance survives configuration changes of this fragment.
                val nameViewModel: ProfileNameViewModel by viewModels { component.getFactory() }
                binding.toolbar.setTitle(getString(StringResources.edit_bio_title))

                binding.dataEditText.hint = getString(StringResources.edit_bio_hint)

                binding.dataEditText.setText(nameViewModel.currentName)

                this.viewModel = nameViewModel
            }
            ProfileFieldType.HOME -> {
                val bioViewModel: ProfileBioViewModel by viewModels { component.getFactory() }
                binding.toolbar.setTitle(getString(StringResources.edit_home_title))

                binding.dataEditText.hint = getString(StringResources.edit_home_hint)
                // Only the HOME branch limits the box to one line, with a Done action and sentence
                // capitalisation; BIO keeps the layout's defaults.
                with(binding.dataEditText) {
                    setText(bioViewModel.currentBio)
                    setLines(1)
                    imeOptions = EditorInfo.IME_ACTION_DONE
                    inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                }
                this.viewModel = bioViewModel
            }
        }

        return binding.root
    }

    /**
     * Hides the keyboard and releases the binding before the base class tears down the view;
     * binding must not be read after this.
     */
    override fun onDestroyView() {
        hideKeyboard()
        releaseViews()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        binding.toolbar.setOnBackClickListener {
            requireActivity().onBackPressed()
        }

        binding.dataEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(text: Editable?) {
                // For example, 1005 characters are cut to the first 1000. setText fires
                // afterTextChanged again, which sees 1000 and stops. Text is trimmed only when it
                // is over the cap.
                val trimmedText = binding.dataEditText.text.toString()

                binding.toolbar.setOptionEnabled(viewModel.isChanged(trimmedText))

                // Cap the entered text at 1000 characters
                if (trimmedText.trim().length > 1000) {
                    binding.dataEditText.setText(trimmedText.trim().substring(0, 1000))
                    binding.dataEditText.setSelection(binding.dataEditText.length())
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) = Unit
        })

        binding.toolbar.setOnOptionClickListener {
            // Saves the raw text exactly as it stands, without trimming.
            viewModel.save(binding.dataEditText.text.toString())
        }

        with(binding.dataEditText) {
            // Moves the caret to the end of the prefilled text before the keyboard is shown.
            setSelection(length())

            showKeyboardDelayed()
        }


        // Observed with viewLifecycleOwner, so the observer stops with the view; a true value
        // leaves through the activity's back press.
        viewModel.loadingState.observe(viewLifecycleOwner) {
            if (it) {
                requireActivity().onBackPressed()
            }
        }
    }
    /**
     * The name is stored in the arguments and read back with valueOf, so renaming a constant
     * breaks restoring a recreated fragment.
     */
    enum class ProfileFieldType {
        BIO, HOME
    }
}
