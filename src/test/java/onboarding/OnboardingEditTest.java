package onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.EnumSet;

import app.di3.AppContainer;
import app.profile.ProfileLiveModel;
import app.onboarding.phone.PhoneInputFragment;
import app.resources.StringResources;
import stubhost.AppStart;
import stubserver.Store;
import telvirix.hello.ui.base.customview.PhoneInputView;
import telvirix.hello.ui.main.BridgingActivity;
import telvirix.hello.ui.main.TrueActivity;

/** O9 "sign in first" and O10 add / edit a phone number or email from the profile, against the stub server. */
public class OnboardingEditTest extends OnboardingScreens {
    private ActivityController<?> shown;

    /** Builds the next activity started (waiting up to 20 s); the screen helpers then look at it. */
    private FragmentActivity next() throws Exception {
        Intent next = null;
        for (int i = 0; i < 100 && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null; i++) idle(1);
        assertNotNull("an activity started", next);
        shown = AppStart.start(next);
        idle(2);
        return login = (FragmentActivity) shown.get();
    }

    /** A signed-in user (known to the server with an email only) opens the profile edit screen as the main screen's route does. */
    private Store.Person openProfileEdit() throws Exception {
        Store.Person ann = server.store.newPerson();
        ann.firstName = "Ann";
        ann.nickname = "ann";
        ann.email = "ann@example.com";
        ann.emailVerified = true;
        ann.answered.addAll(EnumSet.allOf(Store.Step.class));
        server.sessions.put("ann-token", ann.id);
        ProfileLiveModel profile = AppContainer.getAppComponent().getProfileLiveModel();
        profile.setSession(ann.id, "Ann", "", "ann", "ann-token", null, null);
        profile.setAuthState(ProfileLiveModel.AuthorizationState.AUTHORIZED);
        Intent launcher = login.getPackageManager().getLaunchIntentForPackage(login.getPackageName());
        AppStart.start(BridgingActivity.class, launcher.putExtra(TrueActivity.INTENT_MY_THREAD_INVITES, true));
        next();
        next();
        await("ProfileEditFragment");
        return ann;
    }

    /** Waits for the edit chain to close; the profile screen then shows again, as the system resumes it. */
    private void backTo(ActivityController<?> profile) throws Exception {
        for (long end = System.currentTimeMillis() + mainscreen.MainScreens.PATIENCE_MILLIS; !login.isFinishing() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
        }
        assertTrue("the edit chain closed", login.isFinishing());
        login = (FragmentActivity) profile.get();
        idle(2);
    }

    /** O10: a user without a phone number adds one from the profile: number, code, the account has it. */
    @Test
    public void profile_addsPhoneNumber_withTheSentCode() throws Exception {
        Store.Person ann = openProfileEdit();
        ActivityController<?> profile = shown;
        tap("phoneView");
        next();
        await("PhoneInputFragment");
        ((PhoneInputView) view("phoneInputView")).setInput("2015550123");
        tap("nextButton");
        enterCode("+1 2015550123");
        backTo(profile);
        assertEquals("1 2015550123", ann.dialCode + " " + ann.phone);
        assertTrue(ann.phoneVerified);
        assertEquals("ProfileEditFragment", screen());
        assertEquals("+12015550123", AppContainer.getAppComponent().getProfileLiveModel().getPhone());
    }

    /** O10: a user changes the email from the profile's email sheet: new address, code, the account has it. */
    @Test
    public void profile_changesEmail_fromTheCredentialSheet() throws Exception {
        Store.Person ann = openProfileEdit();
        ActivityController<?> profile = shown;
        openEmailEdit();
        ((EditText) view("emailEditText")).setText("ann.lee@example.com");
        tap("nextButton");
        enterCode("ann.lee@example.com");
        backTo(profile);
        assertEquals("ann.lee@example.com", ann.email);
        assertEquals(ann, server.store.personByEmail("ann.lee@example.com"));
    }

    /** The email sheet's edit: the email screen, in an activity of its own. */
    private void openEmailEdit() throws Exception {
        tap("emailView");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(tapText(sheet.getWindow().getDecorView(), login.getString(StringResources.editCredentialLabel)));
        idle(2);
        next();
        await("EmailInputFragment");
    }

    /** O10: the email screen, recreated by the system from its saved state, closes its edit chain; the profile edit shows again. */
    @Test
    public void profile_emailScreenRecreated_closesTheEdit() throws Exception {
        openProfileEdit();
        ActivityController<?> profile = shown;
        openEmailEdit();
        Bundle saved = new Bundle();
        shown.saveInstanceState(saved).pause().stop().destroy();
        login = (FragmentActivity) Robolectric.buildActivity(login.getClass(), login.getIntent()).create(saved).start().get();
        backTo(profile);
        assertEquals("ProfileEditFragment", screen());
    }

    /** O10's refusal: a number another account holds is answered 409; the edit closes and the profile explains. */
    @Test
    public void profile_numberOfAnotherAccount_closesWithTheInfoSheet() throws Exception {
        Store.Person bob = server.store.newPerson();
        bob.dialCode = "1";
        bob.phone = "2015550123";
        Store.Person ann = openProfileEdit();
        ActivityController<?> profile = shown;
        tap("phoneView");
        next();
        ((PhoneInputView) view("phoneInputView")).setInput("2015550123");
        clickable(view("nextButton")).performClick(); // the answer comes at once: the sheet follows 500 ms after it
        backTo(profile);
        assertEquals(null, ann.phone);
        assertEquals(bob, server.store.personByPhone("1", "2015550123"));
        String title = login.getString(StringResources.infoTitle);
        assertTrue(waitFor(() -> showsSheet(title))); // the sheet's rows come from a background thread
    }

    private static boolean showsSheet(String text) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        return sheet != null && sheet.isShowing() && texts(sheet.getWindow().getDecorView()).contains(text);
    }

    /** O9: content shared while signed out: the launcher sends "sign in first"; its button restarts at the splash. */
    @Test
    public void signInFirst_dialogRestartsAtTheSplash() throws Exception {
        tap("signUpButton");
        tap("phoneInput");
        await("PhoneInputFragment");
        AppStart.start(BridgingActivity.class, new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "look"));
        Intent toLogin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(login.getClass().getName(), toLogin.getComponent().getClassName());
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(login);
        instrumentation.callActivityOnNewIntent(login, toLogin);
        instrumentation.callActivityOnResume(login);
        idle(1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(2);
        await("SplashFragment");
        assertTrue(login.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof PhoneInputFragment));
    }

    private static String texts(View v) {
        StringBuilder all = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() : "");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all.append(' ').append(texts(((ViewGroup) v).getChildAt(i)));
        return all.toString();
    }

    /** Clicks the view (or its nearest clicking ancestor) that shows the text. */
    private static boolean tapText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                if (c.hasOnClickListeners()) return c.performClick();
            }
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            if (tapText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
