package app.auth;

import telvirix.hello.core.model.auth.OnboardingStepModel;

/**
 * Account operations: email and username availability, sign-in, registration by email or phone,
 * onboarding steps, magic link and email changes.
 */
public interface AuthRepository {

    Object checkEmailAvailable(String email, hm.d_2 cont);

    Object checkUsernameAvailable(String username, hm.d_2 cont);

    Object signInWithPassword(String email, String password, hm.d_2 cont);

    Object requestPasswordReset(String email, hm.d_2 cont);

    Object registerWithEmail(String email, String password, hm.d_2 cont);

    /**
     * Phone registration takes the country ISO code apart from the number, plus the verification
     * code.
     */
    Object registerWithPhone(String countryIso, String phone, String code, hm.d_2 cont);

    Object submitOnboardingStep(OnboardingStepModel step, hm.d_2 cont);

    Object fetchMagicLink(String videoToken, hm.d_2 cont);

    Object confirmEmail(String email, String code, hm.d_2 cont);

    Object updateEmail(String userId, String email, hm.d_2 cont);
}
