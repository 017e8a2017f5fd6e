package app.auth;

import app.task.g_2;

import telvirix.hello.core.model.auth.AuthorizedInvitationModel;
import telvirix.hello.core.model.auth.OnboardingStepModel;
import telvirix.hello.core.model.common.CountryCodeModel;
import telvirix.hello.core.onboarding.OnboardingFlowState;

/**
 * Operations for the onboarding flow: flow state, invitation, availability checks, password and
 * phone-code steps, step submission and consent toggles.
 */
public interface OnboardingRepository {

    OnboardingFlowState getFlowState();

    AuthorizedInvitationModel getInvitation();

    /**
     * Every operation returns a plain Object and takes a trailing kotlin.coroutines.Continuation argument, so callers must
     * cast the result themselves.
     */
    Object loadCountries(kotlin.coroutines.Continuation cont);

    Object fetchAuthState(kotlin.coroutines.Continuation cont);

    Object checkEmail(String email, kotlin.coroutines.Continuation cont);

    Object checkUsername(String username, kotlin.coroutines.Continuation cont);

    Object requestPasswordReset(String email, kotlin.coroutines.Continuation cont);

    Object confirmPassword(String code, kotlin.coroutines.Continuation cont);

    Object redeemInvite(String inviteCode, kotlin.coroutines.Continuation cont);

    Object fetchMagicLink(String videoToken, kotlin.coroutines.Continuation cont);

    Object linkAccount(String provider, kotlin.coroutines.Continuation cont);

    Object submitStep(OnboardingStepModel step, kotlin.coroutines.Continuation cont);

    Object setCountryCode(CountryCodeModel country, kotlin.coroutines.Continuation cont);

    Object requestCode(String phoneNumber, kotlin.coroutines.Continuation cont);

    Object verifyCode(String code, kotlin.coroutines.Continuation cont);

    Object revertStep(OnboardingStepModel step, kotlin.coroutines.Continuation cont);

    Object changePassword(String oldPassword, String newPassword, kotlin.coroutines.Continuation cont);

    Object skipOnboarding(kotlin.coroutines.Continuation cont);

    Object setAnalyticsEnabled(boolean enable, kotlin.coroutines.Continuation cont);

    Object setMarketingOptIn(boolean optIn, kotlin.coroutines.Continuation cont);

    g_2 getTokenStore();
}
