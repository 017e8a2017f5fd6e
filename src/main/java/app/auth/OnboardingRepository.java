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
     * Every operation returns a plain Object and takes a trailing hm.d_2 argument, so callers must
     * cast the result themselves.
     */
    Object loadCountries(hm.d_2 cont);

    Object fetchAuthState(hm.d_2 cont);

    Object checkEmail(String email, hm.d_2 cont);

    Object checkUsername(String username, hm.d_2 cont);

    Object requestPasswordReset(String email, hm.d_2 cont);

    Object confirmPassword(String code, hm.d_2 cont);

    Object redeemInvite(String inviteCode, hm.d_2 cont);

    Object fetchMagicLink(String videoToken, hm.d_2 cont);

    Object linkAccount(String provider, hm.d_2 cont);

    Object submitStep(OnboardingStepModel step, hm.d_2 cont);

    Object setCountryCode(CountryCodeModel country, hm.d_2 cont);

    Object requestCode(String phoneNumber, hm.d_2 cont);

    Object verifyCode(String code, hm.d_2 cont);

    Object revertStep(OnboardingStepModel step, hm.d_2 cont);

    Object changePassword(String oldPassword, String newPassword, hm.d_2 cont);

    Object skipOnboarding(hm.d_2 cont);

    Object setAnalyticsEnabled(boolean enable, hm.d_2 cont);

    Object setMarketingOptIn(boolean optIn, hm.d_2 cont);

    g_2 getTokenStore();
}
