package app.auth;

import telvirix.hello.core.model.auth.OnboardingStepModel;

/**
 * Account operations: email and username availability, sign-in, registration by email or phone,
 * onboarding steps, magic link and email changes.
 */
public interface AuthRepository {

    Object checkEmailAvailable(String email, kotlin.coroutines.Continuation cont);

    Object checkUsernameAvailable(String username, kotlin.coroutines.Continuation cont);

    Object signInWithPassword(String email, String password, kotlin.coroutines.Continuation cont);

    Object requestPasswordReset(String email, kotlin.coroutines.Continuation cont);

    Object registerWithEmail(String email, String password, kotlin.coroutines.Continuation cont);

    /**
     * Phone registration takes the country ISO code apart from the number, plus the verification
     * code.
     */
    Object registerWithPhone(String countryIso, String phone, String code, kotlin.coroutines.Continuation cont);

    Object submitOnboardingStep(OnboardingStepModel step, kotlin.coroutines.Continuation cont);

    Object fetchMagicLink(String videoToken, kotlin.coroutines.Continuation cont);

    Object confirmEmail(String email, String code, kotlin.coroutines.Continuation cont);

    Object updateEmail(String userId, String email, kotlin.coroutines.Continuation cont);
}
