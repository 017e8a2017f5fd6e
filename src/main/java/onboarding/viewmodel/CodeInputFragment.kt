package onboarding.viewmodel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.binding.CodeInputBinding
import app.loading.DebouncedClickListener
import app.resources.StringResources
import app.viewmodel.BaseFragment
import invitation.OnboardingComponent
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.OnBackPressable

/**
 * The verification-code screen: where the code was sent, the six-digit field (verified as soon as
 * it is full; an SMS code fills it), resend, and back (the state machine steps back a state).
 */
class CodeInputFragment : BaseFragment(), OnBackPressable {
    private lateinit var component: OnboardingComponent
    /** A code that came with a link (email change): filled in, and so verified, at once. */
    private var token: String? = null

    private val binding get() = getViewBinding() as CodeInputBinding
    private val viewModel by viewModels<OnboardingViewModel>(factoryProducer = { component.getEventSink() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setViewBinding(CodeInputBinding.inflate(inflater, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system without create(): the flow's component is gone, so the flow closes.
        if (!::component.isInitialized) return requireActivity().finish()
        val binding = binding
        binding.buttonSubmit.setText(StringResources.codeResend)
        binding.codeInput.setCodeEnteredListener { code -> viewModel.verifyCode(code) }
        binding.buttonSubmit.setOnClickListener(DebouncedClickListener(5000L) {
            binding.codeInput.clear()
            viewModel.startVerification()
        })
        binding.imageButtonClose.setOnClickListener(DebouncedClickListener(300L) {
            viewModel.requestCode()
            AppRouter.back()
        })
        viewModel.loading.observe(viewLifecycleOwner) { binding.labelTop.text = it }
        viewModel.message.observe(viewLifecycleOwner) { binding.labelBottom.text = it }
        viewModel.codeEvent.observe(viewLifecycleOwner) { binding.codeInput.setCode(it) }
        viewModel.successEvent.observe(viewLifecycleOwner) { success ->
            if (success) binding.codeInput.disableInput() else binding.codeInput.setVerifyFailed(true)
        }
        token?.let {
            token = null
            binding.codeInput.setCode(it)
        }
        binding.codeInput.showKeyboard()
    }

    override fun onBackPressed(): Boolean {
        viewModel.requestCode()
        return false
    }

    companion object {
        fun create(component: OnboardingComponent, token: String? = null) = CodeInputFragment().apply {
            this.component = component
            this.token = token
        }
    }
}

/** The ways callers open the code screen. */
object ScreenRoutes {
    @JvmStatic
    fun create(component: OnboardingComponent) = CodeInputFragment.create(component)

    @JvmStatic
    fun newInstance(component: OnboardingComponent, token: String?) = CodeInputFragment.create(component, token)

    object Onboarding {
        @JvmStatic
        fun screen(component: OnboardingComponent) = CodeInputFragment.create(component)
    }
}
