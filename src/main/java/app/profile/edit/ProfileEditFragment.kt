/*
 * Shows the profile edit screen: it inflates a view binding, sends debounced taps on each profile
 * row to a ProfileViewModel built from the app component's factory, and redraws the screen from
 * the view model's LiveData. The profile observer fills the rows and loads the avatar with Glide.
 * The uploading state both toggles a flag on the binding and blocks back navigation. A true
 * navigation value closes the screen. Email and phone rows start onboarding when the value is
 * missing, and otherwise open an edit bottom sheet.
 */
package app.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.viewModels
import app.dialog.SheetFragment
import app.dialog.FriendSheetRequest
import app.keyboard.hideKeyboard
import app.loading.isNavigationBarVisible
import app.loading.DebouncedClickListener
import app.loading.feedTopPadding
import app.loading.setMargins
import app.loading.setPaddings
import app.loading.topMargin
import app.onboarding2.SignupMethod
import app.resources.ResourceIdsC
import app.resources.StringResources
import app.screen.ScreenComponent
import app.textfield.PathOutlineProvider
import app.viewmodel.BaseFragment
import app.viewmodel.requireValue
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import di.component.AppComponent
import telvirix.hello.core.onboarding.OnboardingType
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.OnBackPressable
import telvirix.hello.databinding.FragmentProfileEditBinding
import ui.theme.ThemedContent

/**
 * [ProfileEditFragment] edits the current user's profile details.
 */
class ProfileEditFragment : BaseFragment(), OnBackPressable {
    /**
     * The cast only works after onCreateView has assigned viewBinding, so it must not be read
     * before then or after the view is destroyed.
     */
    private val binding get() = viewBinding as FragmentProfileEditBinding
    private val factory = AppComponent.HOLDER.create()
    /**
     * The view model is created lazily with the factory's factory on first access, so the factory
     * created above must exist before any observer runs.
     */
    private val viewModel by viewModels<ProfileViewModel> { factory.factory }
    /**
     * One provider instance is kept for the fragment and is set on the back button in
     * onViewCreated.
     */
    private val outlineProvider = PathOutlineProvider()

    companion object {
        fun newInstance(): ProfileEditFragment {
            return ProfileEditFragment()
        }
    }

    /**
     * Sets top insets.
     *
     * @param topInset - The top inset that is added to the back button's top margin.
     */
    override fun applyTopInset(topInset: Int) {
        // The second argument is the inset plus the button's current top margin. For example, an
        // inset of 24 px on a 16 px margin sets 40 px.
        val param = binding.backButton

        param.setMargins(resources.getDimensionPixelSize(ResourceIdsC.back_button_margin), topInset + binding.backButton.topMargin)
    }

    /**
     * Returning true marks back as handled, so back is swallowed while an upload runs; a null
     * uploading value counts as false and lets back through.
     */
    override fun onBackPressed(): Boolean {
        hideKeyboard()

        return viewModel.uploading.value ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding must be stored before returning, because every later use of binding reads
        // this field.
        viewBinding = FragmentProfileEditBinding.inflate(inflater)

        return binding.root
    }

    override fun onDestroyView() {
        // The window's soft input mode is reset to adjust nothing while the view is torn down,
        // before the base class runs.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInsets()

        val views = binding
        // Bottom padding is added only when the navigation bar is visible, so a hidden bar leaves
        // no empty strip.
        if (shouldApplyBottomInset()) {

            val rootView = views.root

            rootView.setPaddings(bottom = bottomInset)
        }

        // Each tap is debounced by 300 ms. Focusing the root first pulls focus off any field
        // before the view model opens the next screen.
        views.overlayFullNameView.setOnClickListener(DebouncedClickListener(300L) {
            binding.root.requestFocus()
            viewModel.openProfilePreview()
        })
        // The button goes through onBackPressed so the upload guard applies, and it asks the
        // activity to go back only when the fragment did not handle it.
        views.backButton.setOnClickListener(DebouncedClickListener(300L) {
            if (!onBackPressed()) {
                activity?.onBackPressed()
            }
        })

        views.backButton.setOutlineProvider(outlineProvider)

        views.nicknameView.setOnClickListener(DebouncedClickListener(300L) {
            binding.root.requestFocus()
            viewModel.openProfileDetails()
        })

        views.bioView.setOnClickListener(DebouncedClickListener(300L) {
            binding.root.requestFocus()
            viewModel.openBio()
        })

        views.addressView.setOnClickListener(DebouncedClickListener(300L) {
            binding.root.requestFocus()
            viewModel.openHome()
        })

        views.phoneView.setOnClickListener(DebouncedClickListener(300L) {
            binding.root.requestFocus()
            openPhoneEditor()
        })

        views.emailView.setOnClickListener(DebouncedClickListener(300L) {
            binding.root.requestFocus()
            openEmailEditor()
        })

        viewModel.profile.observe(viewLifecycleOwner) { profile ->
            views.setProfile(profile)

            // A null image skips the load, leaving whatever the avatar view already shows.
            profile.image?.let { image ->
                // Keeps the current avatar visible while the new one loads
                val placeholder = binding.avatarView.drawable?.constantState?.newDrawable()

                // Glide.with(this) ties the request to this fragment's lifecycle, and the
                // cross-fade blends from the placeholder to the new image.
                Glide.with(this).load(image)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(placeholder)
                    .into(binding.avatarView)
            }
        }

        views.composeContent.setContent {
            ThemedContent {
                Box(Modifier.fillMaxSize()) {
                    // The outer padding offsets the label from the top end and stays outside the
                    // tap area. The 8 dp padding after clickable sits inside the translucent
                    // background, so it widens the tap target.
                    Text(
                        text = stringResource(StringResources.edit_photo),
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(top = feedTopPadding() - 24.dp, end = 12.dp)
                            .background(MaterialTheme.colors.surface.copy(alpha = 0.5f), MaterialTheme.shapes.small)
                            .clickable { viewModel.openProfilePhotoEditor() }
                            .padding(8.dp),
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
        }

        // Each change of the upload state is passed straight to the binding's visible flag.
        viewModel.uploading.observe(viewLifecycleOwner) {
            binding.setVisibleFlag(it)
        }

        viewModel.navigation.observe(viewLifecycleOwner) {
            // Only a true value closes the screen; false values are ignored.
            if (it) {
                activity?.onBackPressed()
            }
        }
    }

    private fun openEmailEditor() {
        // A null or empty email starts the add-email onboarding; otherwise a bottom sheet opens to
        // edit the email sign-in method.
        if (viewModel.profile.requireValue().email.isNullOrEmpty()) {
            viewModel.openOnboarding(OnboardingType.AddEmail)
        } else {
            AppRouter.openModalBottomSheet(
                SheetFragment.factory.create(
                    ScreenComponent.create(FriendSheetRequest.Edit(
                        SignupMethod.EMAIL
                    ))
                )
            )
        }
    }

    private fun openPhoneEditor() {
        // A null or empty phone starts the add-phone onboarding; otherwise the same sheet opens
        // for the phone method.
        if (viewModel.profile.requireValue().phone.isNullOrEmpty()) {
            viewModel.openOnboarding(OnboardingType.AddPhoneNumber)
        } else {
            AppRouter.openModalBottomSheet(
                SheetFragment.factory.create(
                    ScreenComponent.create(FriendSheetRequest.Edit(
                        SignupMethod.PHONE
                    ))
                )
            )
        }
    }

    /** The screen pads its bottom for the navigation bar only when the bar is shown. */
    private fun shouldApplyBottomInset(): Boolean =
        requireContext().isNavigationBarVisible(resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE)
}
