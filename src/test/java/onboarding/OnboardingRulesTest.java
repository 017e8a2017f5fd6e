/*
 * Checks, under Robolectric and without launching any screen, the input rules onboarding relies
 * on: whether PhoneNumberValidator accepts a number for a calling code, the email check of the
 * view model that OnboardingComponent builds for two onboarding types, and how NicknameInputView
 * filters typed text. Each test builds its subject directly; the nickname test reaches the inner
 * field through editText.
 */
package onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.provider.ServiceModule;
import feed.state.PhoneNumberValidator;
import invitation.OnboardingComponent;
import telvirix.hello.core.onboarding.OnboardingType;
import telvirix.hello.ui.base.customview.NicknameInputView;

/** The rules the credential and nickname screens rest on: phone number, email address, nickname characters. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingRulesTest {
    private final PhoneNumberValidator validator = new PhoneNumberValidator();

    @Test
    public void phoneNumber_isValidOnlyForItsCallingCode() {
        assertTrue(validator.isValid("2015550123", 1));
        // The same digits that pass here fail for calling code 1 on the next line, so validity
        // depends on the code and not on the digits alone.
        assertTrue(validator.isValid("15112345678", 49));
        assertFalse(validator.isValid("15112345678", 1));
        assertFalse(validator.isValid("555", 1));
        assertFalse(validator.isValid("not a number", 44));
    }

    /** The email screen's next button: an address of the usual form once trimmed (sign-in and edit alike). */
    @Test
    public void email_isValidWhenTheTrimmedAddressHasTheUsualForm() {
        for (OnboardingType type : new OnboardingType[] {OnboardingType.Default.INSTANCE, OnboardingType.EditEmail.INSTANCE}) {
            // A fresh view model is built through the component's factory for each type, so both
            // types must apply the same email rule.
            ServiceModule screen = OnboardingComponent.create(type).viewModelFactory().create(ServiceModule.class);
            assertTrue(screen.validateEmail("ann@example.com"));
            // Leading and trailing spaces pass, so the address is trimmed before its form is
            // checked.
            assertTrue(screen.validateEmail("  ann.lee+news@mail.example.org "));
            assertFalse(screen.validateEmail("ann@"));
            assertFalse(screen.validateEmail("ann lee@example.com"));
            assertFalse(screen.validateEmail("ann.example.com"));
            assertFalse(screen.validateEmail("   "));
        }
    }

    /** The nickname field keeps digits, lower-case letters and dots (a typed or pasted chunk with any other is dropped whole), at most 19. */
    @Test
    public void nickname_keepsOnlyItsCharacters_upToNineteen() {
        NicknameInputView field = new NicknameInputView(ApplicationProvider.getApplicationContext(), null);
        EditText input = editText(field);
        input.setText("ann.lee2");
        assertEquals("ann.lee2", field.getNickname());
        input.getText().append("_x");
        input.getText().append("Z");
        // Both appended chunks were rejected whole ("_" and "Z" fall outside the allowed set), so
        // the text stays as it was.
        assertEquals("ann.lee2", field.getNickname());
        input.getText().append(".b");
        assertEquals("ann.lee2.b", field.getNickname());
        // setText replaces the text as one chunk, and the capital "A" rejects all of it, leaving
        // an empty nickname.
        input.setText("Ann");
        assertEquals("", field.getNickname());
        input.setText("abcdefghijklmnopqrstuvwxyz");
        // The 26 letters are cut to the first 19, "a" through "s".
        assertEquals("abcdefghijklmnopqrs", field.getNickname());
    }

    /**
     * Depth-first search in child order; returns the first EditText found, or null if there is
     * none.
     */
    private static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = editText(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }
}
