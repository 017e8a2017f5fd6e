/*
 * Shows a frozen-account screen with the user's name, an @-prefixed nickname and an avatar, all
 * read from fragment arguments that the companion's factory methods pack into a Bundle. Both the
 * primary button and the back press call resetToHome, which replaces the navigation root with a
 * splash screen in default onboarding. The description text carries a tappable "guidelines" link
 * that reports the tap to terms analytics.
 */
package app.frozenaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di3.AppContainer
import app.loading.DebouncedClickListener
import app.onboarding.OnboardingEntry
import app.onboarding.SplashFragment
import app.shell.TextLinkHelper
import app.viewmodel.BaseFragment
import telvirix.hello.core.onboarding.OnboardingType
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.core.ui.navigation.OnBackPressable
import telvirix.hello.databinding.FragmentFrozenAccountBinding

class FrozenAccountFragment : BaseFragment(), OnBackPressable {

    /**
     * Casts whatever setViewBinding stored, so it relies on onCreateView having run first.
     */
    private val binding get() = getViewBinding() as FragmentFrozenAccountBinding

    /**
     * Read lazily, so a missing ARG_NAME makes requireNotNull throw only on first access in
     * onViewCreated, not when the fragment is created.
     */
    private val name: String by lazy {
        requireNotNull(arguments?.getString(ARG_NAME))
    }

    private val nickname: String by lazy {
        requireNotNull(arguments?.getString(ARG_NICKNAME))
    }

    /**
     * Optional: a null from the factory comes back as null here and is passed straight to
     * loadPhoto.
     */
    private val photoUrl: String? by lazy {
        arguments?.getString(ARG_PHOTO_URL)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setViewBinding(FragmentFrozenAccountBinding.inflate(inflater))
        return binding.root
    }

    /**
     * Only the spacer is handed over as an inset view.
     */
    override fun getInsetViews(root: View): Array<View> = arrayOf(binding.spacer)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            subtitleView.text = name
            // For example, nickname "anna" is shown as "@anna".
            labelView.text = "@%s".format(nickname)
            avatarView.loadPhoto(photoUrl)
            primaryButton.applyPrimaryStyle()
            primaryButton.setOnClickListener(DebouncedClickListener(300L) { resetToHome() })
            // The "guidelines" part of the text reports the tap when used
            TextLinkHelper.setLinkedText(
                descriptionTextView,
                "Frozen_account",
                "guidelines" to {
                    AppContainer.getAppComponent().getTermsAnalytics().trackGuidelinesClick("Frozen_account")
                }
            )
        }
    }

    /**
     * Back does not pop this screen; it runs the same reset as the primary button and then returns
     * true.
     */
    override fun onBackPressed(): Boolean {
        resetToHome()
        return true
    }

    private fun resetToHome() {
        AppRouter.resetWithNewRoot(
            SplashFragment.create(
                OnboardingType.Default,
                OnboardingEntry.Initial()
            ),
            true
        )
    }

    companion object Factory {

        private const val ARG_NAME = "ARG_NAME"
        private const val ARG_NICKNAME = "ARG_NICKNAME"
        private const val ARG_PHOTO_URL = "ARG_PHOTO_URL"

        /** The companion under the name BaseActivity calls, with create = newInstance. */
        val factory get() = this

        fun create(name: String, nickname: String, photoUrl: String?) = newInstance(name, nickname, photoUrl)

        /**
         * photoUrl may be null; putString stores the null, so the lazy photoUrl reads back null.
         */
        fun newInstance(name: String, nickname: String, photoUrl: String?) =
            FrozenAccountFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_NAME, name)
                    putString(ARG_NICKNAME, nickname)
                    putString(ARG_PHOTO_URL, photoUrl)
                }
            }
    }
}
