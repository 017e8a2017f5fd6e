package onboarding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import feed.state.PhoneNumberValidator;

/** The phone rule the phone screen's next button rests on: a valid national number of the chosen calling code. */
public class OnboardingRulesTest {
    private final PhoneNumberValidator validator = new PhoneNumberValidator();

    @Test
    public void phoneNumber_isValidOnlyForItsCallingCode() {
        assertTrue(validator.isValid("2015550123", 1));
        assertTrue(validator.isValid("15112345678", 49));
        assertFalse(validator.isValid("15112345678", 1));
        assertFalse(validator.isValid("555", 1));
        assertFalse(validator.isValid("not a number", 44));
    }
}
