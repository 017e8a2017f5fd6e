/*
 * Runs a sign-in or sign-up flow by keeping one MutableStateFlow of OnboardingState and moving it
 * among Idle, Flagged, Requested, Country and Verification as calls arrive, with an AuthApi call
 * at most steps. Most step methods first check that the current state is the expected subtype and
 * return quietly otherwise, so callers must follow the flow's order: setMarketingOptIn before
 * requestCode or verifyCode, and setAnalyticsEnabled before setCountryCode, confirmPassword or
 * checkUsername. linkAccount reads the Requested or Verification state reached to finish
 * authentication, then loads an invitation when DeepLinkStore holds a token. revertStep turns the
 * next step into a fragment on the main thread, or leaves onboarding when no step remains.
 */
package telvirix.hello.core.onboarding

import analytics2.AnalyticsPreferences
import analytics2.AnalyticsTracker
import analytics2.BooleanUtils
import app.auth.AuthApi
import app.auth.OnboardingRepository
import app.mapping.AnalyticsApi
import app.mapping.InvitationApi
import app.profile.ProfileLiveModel
import app.profile2.ProfileRepository
import app.thread.sync.DeepLinkStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import timestamps.PostTimestamp
import timestamps.TimestampType
import telvirix.hello.core.model.auth.AuthResultModel
import telvirix.hello.core.model.auth.AuthorizedInvitationModel
import telvirix.hello.core.model.auth.OnboardingStepModel
import telvirix.hello.core.model.common.CountryCodeModel
import telvirix.hello.core.ui.navigation.AppRouter
import telvirix.hello.ui.invite.InviteScreenData
import telvirix.hello.ui.main.TrueActivity
import invitation.InvitationFragment
import invitation.OnboardingComponent
import invitation.OnboardingTypeHolder
import invite2.InviteFragment
import onboarding.NameInputFragment
import onboarding.email.OnboardingEmailFragment
import onboarding.nickname.NicknameInputFragment
import onboarding.peoplepicker.PeoplePickerFragment2
import app.onboarding.profile.SignUpPictureFragment

class OnboardingRepositoryImpl(
    private val onboardingTypeProvider: OnboardingTypeHolder,
    private val repository: AuthApi,
    private val profileEditRepository: ProfileRepository,
    private val component: OnboardingComponent,
    private val invitationApi: InvitationApi,
    private val countryCodeModel: CountryCodeModel,
    private val profileLiveModel: ProfileLiveModel,
    private val analytics: AnalyticsTracker,
    private val analyticsApi: AnalyticsApi,
    private val analyticsPreferences: AnalyticsPreferences
) : OnboardingRepository {

    /**
     * Written only through setAuthorizedInvitation; read by revertStep, onboardingProgressEnd and
     * getInvitation. It stays null when no deep link token was present or the fetch failed.
     */
    private var authorizedInvitation: AuthorizedInvitationModel? = null
    /**
     * Every branch below reads its input from this value, so its subtype decides what each call
     * does.
     */
    private val state = MutableStateFlow<OnboardingState>(OnboardingState.Idle)

    /**
     * Exposes the mutable flow itself, so holders can both observe and emit into it.
     */
    override val tokenStore get() = state

    override val flowState: OnboardingState get() {
        return state.value
    }

    /**
     * Starts the country-code branch and replaces whatever state came before, resetting a
     * half-finished flow to the injected default countryCodeModel.
     */
    override suspend fun setAnalyticsEnabled(emailEnabled: Boolean) {
        state.emit(OnboardingState.Country(emailEnabled, countryCodeModel))
    }

    /**
     * Ignored unless the state is Country; copy keeps the existing emailEnabled flag.
     */
    override suspend fun setCountryCode(model: CountryCodeModel) {
        val flowState = state.value
        if (flowState !is OnboardingState.Country) return
        this.state.emit(flowState.copy(countryCode = model))
    }

    /**
     * Emits Requested with emailEnabled false whatever the previous state was, and makes no API
     * call.
     */
    override suspend fun requestPasswordReset(contact: String) {
        state.emit(OnboardingState.Requested(contact, false))
    }

    /**
     * The result of fetchMagicLink is discarded here.
     */
    override suspend fun redeemInvite(value: String) {
        repository.fetchMagicLink(value)
    }

    /** The magic link for a token, as redeemInvite asks it for an email. */
    override suspend fun fetchMagicLink(videoToken: String) = repository.fetchMagicLink(videoToken)

    /**
     * Requires Country. A true flag calls signInWithPassword and a false flag calls
     * registerWithEmail, both with the country's code and value. The Verification state then
     * stores value as its code so loadCountries can repeat the same call.
     */
    override suspend fun confirmPassword(value: String) {
        val flowState = state.value
        if (flowState !is OnboardingState.Country) return
        val country = flowState.countryCode
        if (flowState.emailEnabled) {
            repository.signInWithPassword(country.countryCode, value)
        } else repository.registerWithEmail(country.countryCode, value)
        this.state.emit(OnboardingState.Verification(country, value, flowState.emailEnabled))
    }

    /**
     * No state check: after checkUsernameAvailable it always emits Requested with the flag false,
     * unlike verifyCode, which carries the flag over.
     */
    override suspend fun updateProfile(contact: String) {
        repository.checkUsernameAvailable(contact)
        state.emit(OnboardingState.Requested(contact, false))
    }

    /**
     * Resends the request for the current state using the stored code. For example, Requested("x",
     * true) calls checkEmailAvailable("x"), and Verification repeats confirmPassword's call. Any
     * other state does nothing.
     */
    override suspend fun loadCountries() {
        val currentState = state.value
        if (currentState is OnboardingState.Requested) {
            if (currentState.emailEnabled) {
                repository.checkEmailAvailable(currentState.code)
            } else repository.requestPasswordReset(currentState.code)
        } else if (currentState is OnboardingState.Verification) {
            val country = currentState.countryCode
            if (currentState.emailEnabled) {
                repository.signInWithPassword(country.countryCode, currentState.code)
            } else {
                repository.registerWithEmail(country.countryCode, currentState.code)
            }
        }
    }

    override suspend fun checkEmail(value: String) {
        // value goes in the third argument position; all other arguments are null.
        profileEditRepository.updateProfileDetails(null, null, value, null, null, null)
    }

    override suspend fun changePassword(value: String, value2: String) {
        profileEditRepository.updateProfileDetails(value, value2)
    }

    override suspend fun skipOnboarding() {
        // Resets only the state; authorizedInvitation keeps its value.
        state.emit(OnboardingState.Idle)
    }

    override suspend fun setMarketingOptIn(contact: Boolean) {
        // Starts the contact branch; requestCode and verifyCode carry this flag on into Requested.
        state.emit(OnboardingState.Flagged(contact))
    }

    /**
     * Requires Flagged; the flag picks checkEmailAvailable or requestPasswordReset before the
     * state moves to Requested with the same flag.
     */
    override suspend fun requestCode(contact: String) {
        val flowState = state.value
        if (flowState !is OnboardingState.Flagged) return
        if (flowState.emailEnabled) {
            repository.checkEmailAvailable(contact)
        } else repository.requestPasswordReset(contact)
        state.emit(OnboardingState.Requested(contact, flowState.emailEnabled))
    }

    /**
     * Steps back one stage: Requested becomes Flagged and Verification becomes Country, keeping
     * the flag and country but dropping the entered code. Other states are left unchanged.
     */
    override suspend fun fetchAuthState() {
        val flowState = state.value
        if (flowState is OnboardingState.Requested) {
            state.emit(OnboardingState.Flagged(flowState.emailEnabled))
        } else if (flowState is OnboardingState.Verification) {
            state.emit(OnboardingState.Country(flowState.emailEnabled, flowState.countryCode))
        }
    }

    /**
     * Requires Country. It calls updateEmail whatever the flag is, yet loadCountries later resends
     * this Verification state as signInWithPassword or registerWithEmail.
     */
    override suspend fun checkUsername(contact: String) {
        val flowState = state.value
        if (flowState !is OnboardingState.Country) return
        val country = flowState.countryCode
        repository.updateEmail(country.countryCode, contact)
        state.emit(OnboardingState.Verification(country, contact, flowState.emailEnabled))
    }

    override suspend fun verifyCode(contact: String) {
        val flowState = state.value
        if (flowState !is OnboardingState.Flagged) return
        repository.checkUsernameAvailable(contact)
        this.state.emit(OnboardingState.Requested(contact, flowState.emailEnabled))
    }

    override suspend fun submitStep(entry: OnboardingStepModel) {
        repository.submitOnboardingStep(entry)
    }

    /**
     * Runs on Dispatchers.Main because it navigates. Each step emits its own state before opening
     * its fragment. ADD_FRIENDS emits nothing and hands onboardingProgressEnd to the fragment as
     * its completion callback.
     */
    override suspend fun revertStep(selectedStep: OnboardingStepModel?) = withContext(Dispatchers.Main) {
        when (selectedStep) {
            OnboardingStepModel.EMAIL -> {
                state.emit(OnboardingState.EmailStep)
                AppRouter.openNext(OnboardingEmailFragment.FACTORY.newInstance(component))
            }
            OnboardingStepModel.NAME -> {
                state.emit(OnboardingState.NameStep)
                AppRouter.openNext(NameInputFragment.newInstance(component))
            }
            OnboardingStepModel.NICKNAME -> {
                state.emit(OnboardingState.NicknameStep)
                AppRouter.openNext(NicknameInputFragment.newInstance(component))
            }
            OnboardingStepModel.PROFILE_PICTURE -> {
                state.emit(OnboardingState.PhotoStep)
                AppRouter.openNext(SignUpPictureFragment.newInstance(component))
            }
            OnboardingStepModel.ADD_FRIENDS -> {
                AppRouter.openNext(InvitationFragment.newInstance(authorizedInvitation, ::onboardingProgressEnd))
            }
            // No step left: the onboarding is finished
            null -> {
                val currentFlow = onboardingTypeProvider.getOnboardingType()
                // These four types only edit an existing profile, so the chain is finished and the
                // auth state is left untouched.
                if (currentFlow == OnboardingType.AddEmail || currentFlow == OnboardingType.EditEmail
                    || currentFlow == OnboardingType.AddPhoneNumber || currentFlow == OnboardingType.EditPhoneNumber
                ) {
                    profileEditRepository.completeProfile()
                    AppRouter.finishChain()
                } else {
                    val invitation = authorizedInvitation
                    val currentPageState = state.value
                    // True only for Requested or Verification with emailEnabled true. For example,
                    // Requested("a", true) gives true and Verification(..., false) gives false.
                    val returnLast =
                        ((currentPageState is OnboardingState.Requested) && currentPageState.emailEnabled)
                                || (currentPageState is OnboardingState.Verification && currentPageState.emailEnabled)
                    // All four conditions must hold for the invite screen to open; if any one
                    // fails, TrueActivity opens instead.
                    if (currentFlow is OnboardingType.Invited && returnLast && invitation != null && DeepLinkStore.getToken() != null) {
                        AppRouter.openNext(InviteFragment.newInstance(InviteScreenData.factory.create(invitation), true))
                    } else {
                        AppRouter.openFlow(TrueActivity::class, false, true)
                    }
                    // Runs after either navigation in this branch.
                    profileLiveModel.setAuthState(ProfileLiveModel.AuthorizationState.AUTHORIZED)
                }
            }
        }
    }

    /**
     * Invoked from InvitationFragment. The Invited case opens InviteFragment with false where
     * revertStep passes true, and sets AUTHORIZED. The other case opens the people picker with a
     * newly created component from app.onboarding.di rather than the injected one, and leaves the
     * auth state unset.
     */
    private suspend fun onboardingProgressEnd() {
        withContext(Dispatchers.Main) {
            val invitation = authorizedInvitation
            if (onboardingTypeProvider.getOnboardingType() is OnboardingType.Invited && invitation != null) {
                AppRouter.openNext(InviteFragment.newInstance(InviteScreenData.factory.create(invitation), false))
                profileLiveModel.setAuthState(ProfileLiveModel.AuthorizationState.AUTHORIZED)
            } else {
                AppRouter.openNext(
                    PeoplePickerFragment2.Factory.newInstance(
                        app.onboarding.di.OnboardingComponent.Companion.createComponent(
                            onboardingTypeProvider.getOnboardingType()
                        )
                    )
                )
            }
        }
    }

    override fun getInvitation(): AuthorizedInvitationModel? {
        return authorizedInvitation
    }

    /**
     * Precondition: the state must be Requested or Verification. Otherwise authResult is never
     * assigned and reading it at the return throws UninitializedPropertyAccessException, after the
     * invitation and analytics calls have already run.
     */
    override suspend fun linkAccount(contact: String): AuthResultModel {
        lateinit var authResult: AuthResultModel
        val flowState = state.value
        if (flowState is OnboardingState.Requested) {
            authResult = repository.confirmEmail(flowState.code, contact)
            // The profile creation date is recorded only when the flag is false; the same rule
            // applies in the Verification branch.
            if (!flowState.emailEnabled) {
                analyticsPreferences.setProfileCreationDate(
                    PostTimestamp.builder()
                        .type(TimestampType.PROFILE_CREATED)
                        .build().millis
                )
            }
        } else if (flowState is OnboardingState.Verification) {
            // Combines the stored country code and stored code with the newly entered contact.
            authResult = repository.registerWithPhone(flowState.countryCode.countryCode, flowState.code, contact)
            if (!flowState.emailEnabled) {
                analyticsPreferences.setProfileCreationDate(
                    PostTimestamp.builder()
                        .type(TimestampType.PROFILE_CREATED)
                        .build().millis
                )
            }
        }
        // If the fetch throws, the type becomes Default, so revertStep and onboardingProgressEnd
        // take the non-invite paths. authorizedInvitation then keeps its previous value.
        val value = DeepLinkStore.getToken()
        if (value != null) {
            try {
                setAuthorizedInvitation(invitationApi.fetchInvitation(value))
            } catch (err: Exception) {
                onboardingTypeProvider.setType(OnboardingType.Default)
            }
        }
        val signupState = analyticsApi.fetchAnalyticsFlag()
        // A null flag is tracked as -1; any exception from fetchAnalyticsFlag propagates, and
        // authResult is then not returned.
        analytics.trackAuthResult(if (signupState != null) BooleanUtils.toInt(signupState) else -1)
        return authResult
    }

    /**
     * Public so callers outside linkAccount can set or clear the invitation; passing null clears
     * it.
     */
    fun setAuthorizedInvitation(invitation: AuthorizedInvitationModel?) {
        authorizedInvitation = invitation
    }
}
