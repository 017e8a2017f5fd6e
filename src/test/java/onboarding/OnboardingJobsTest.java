package onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.EnumSet;
import java.util.List;

import app.di3.AppContainer;
import app.profile.ProfileLiveModel;
import stubhost.AppStart;
import stubserver.Store;
import stubserver.StubServer;
import telvirix.hello.ui.base.customview.CodeInputView;
import telvirix.hello.ui.base.customview.PhoneInputView;
import telvirix.hello.ui.main.TrueActivity;

/** O1-O10: the sign-in and sign-up screens from the manifest's launcher, against the stub server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class OnboardingJobsTest {
    private StubServer server;
    private FragmentActivity login;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        server.start(0);
        // no experiment switched on by another test's config answer (the NUX picker's title gate)
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.remoteValues.clear();
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().fetchAndActivate();
        AppStart.pointAppAt(server);
        Context context = ApplicationProvider.getApplicationContext();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        login = (FragmentActivity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle(2);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the main looper run for the given (fake) seconds while the stub server answers in real time. */
    private static void idle(int seconds) throws Exception {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
        }
    }

    private String screen() {
        List<Fragment> all = login.getSupportFragmentManager().getFragments();
        return all.get(all.size() - 1).getClass().getSimpleName();
    }

    /** Waits (up to 20 s of real time) for the screen of the given name. */
    private void await(String name) throws Exception {
        for (int i = 0; i < 100 && !screen().equals(name); i++) idle(1);
        assertEquals(name, screen());
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V view(String id) {
        List<Fragment> all = login.getSupportFragmentManager().getFragments();
        V v = all.get(all.size() - 1).requireView().findViewById(login.getResources().getIdentifier(id, "id", login.getPackageName()));
        assertNotNull(id + " on " + screen(), v);
        return v;
    }

    /** A view's click, or that of the first view inside it that listens (OnboardingButton's button). */
    private static View clickable(View v) {
        if (v.hasOnClickListeners() || !(v instanceof ViewGroup)) return v;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = clickable(((ViewGroup) v).getChildAt(i));
            if (c.hasOnClickListeners()) return c;
        }
        return v;
    }

    private void tap(String id) throws Exception {
        clickable(view(id)).performClick();
        idle(2);
    }

    private void enterCode(String contact) throws Exception {
        await("CodeInputFragment");
        ((CodeInputView) view("codeInput")).setCode(server.sentCodes.get(contact));
        idle(3);
    }

    private void assertSignedInOnMainScreen() throws Exception {
        Intent main = null;
        for (int i = 0; i < 100 && (main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null; i++) idle(1);
        assertEquals(TrueActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(ProfileLiveModel.AuthorizationState.AUTHORIZED, AppContainer.getAppComponent().getProfileLiveModel().getAuthState());
    }

    private void phone(String options, String number) throws Exception {
        tap(options);
        tap("phoneInput");
        await("PhoneInputFragment");
        ((PhoneInputView) view("phoneInputView")).setInput(number);
        tap("nextButton");
    }

    private void email(String options, String address) throws Exception {
        tap(options);
        tap("emailButton");
        await("EmailInputFragment");
        ((EditText) view("emailEditText")).setText(address);
        tap("nextButton");
    }

    /** O1, O2, O5, O6, O7: a new user signs up by phone and answers each step the server asks for. */
    @Test
    public void newUser_signsUpByPhone_throughEachStep_toMainScreen() throws Exception {
        phone("signUpButton", "2015550123");
        enterCode("+1 2015550123");
        await("NameInputFragment");
        ((EditText) view("firstNameEditText")).setText("Ann");
        ((EditText) view("lastNameEditText")).setText("Lee");
        tap("nextButton");
        await("NicknameInputFragment");
        ((EditText) view("inputField")).setText("annlee");
        idle(2);
        tap("nextButton");
        await("SignUpPictureFragment");
        tap("secondaryButton");
        tap("primaryButton");
        await("PeoplePickerFragment2");
        tap("skipButton");
        assertSignedInOnMainScreen();
        Store.Person person = server.store.personByPhone("1", "2015550123");
        assertEquals("Ann Lee annlee", person.firstName + " " + person.lastName + " " + person.nickname);
    }

    /** O1, O4, O5: a returning user logs in by email and goes straight in. */
    @Test
    public void returningUser_logsInByEmail_straightToMainScreen() throws Exception {
        Store.Person ann = server.store.newPerson();
        ann.email = "ann@example.com";
        ann.firstName = "Ann";
        ann.nickname = "ann";
        ann.answered.addAll(EnumSet.allOf(Store.Step.class));
        email("loginButton", "ann@example.com");
        enterCode("ann@example.com");
        assertSignedInOnMainScreen();
        assertEquals(ann.id, AppContainer.getAppComponent().getProfileLiveModel().getUserId());
    }

    /** O2: logging in with a number the server does not know leads to "account not found", whose button offers sign-up. */
    @Test
    public void unknownNumber_accountNotFound_offersSignUp() throws Exception {
        phone("loginButton", "2015550199");
        await("OnboardingFragment");
        tap("actionButton");
        await("SplashFragment");
    }

    /** O5: a wrong code is refused and keeps the code screen; the sent code then signs in. */
    @Test
    public void wrongCode_isRefused_rightCodeGoesOn() throws Exception {
        phone("signUpButton", "2015550123");
        await("CodeInputFragment");
        String sent = server.sentCodes.get("+1 2015550123");
        ((CodeInputView) view("codeInput")).setCode(sent.equals("000000") ? "111111" : "000000");
        idle(3);
        assertEquals("CodeInputFragment", screen());
        assertEquals(ProfileLiveModel.AuthorizationState.NOT_AUTHORIZED, AppContainer.getAppComponent().getProfileLiveModel().getAuthState());
        enterCode("+1 2015550123");
        await("NameInputFragment");
    }

    /** O9: a frozen account's sign-in opens the frozen-account screen, whose button returns to the splash. */
    @Test
    public void frozenAccount_showsFrozenScreen_backToSplash() throws Exception {
        Store.Person ann = server.store.newPerson();
        ann.email = "ann@example.com";
        ann.nickname = "ann";
        ann.frozen = true;
        email("loginButton", "ann@example.com");
        enterCode("ann@example.com");
        await("FrozenAccountFragment");
        tap("primaryButton");
        await("SplashFragment");
    }

    /** Clicks the Compose node (merged tree) whose text is the given text. */
    private static boolean click(androidx.compose.ui.semantics.SemanticsNode node, String text) {
        List<?> texts = androidx.compose.ui.semantics.SemanticsConfigurationKt.getOrNull(node.getConfig(), androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText());
        if (texts != null && texts.toString().contains(text) && node.getConfig().contains(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick())) {
            node.getConfig().get(androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
            return true;
        }
        for (androidx.compose.ui.semantics.SemanticsNode child : node.getChildren()) if (click(child, text)) return true;
        return false;
    }

    private static androidx.compose.ui.node.RootForTest compose(View v) {
        if (v instanceof androidx.compose.ui.node.RootForTest) return (androidx.compose.ui.node.RootForTest) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            androidx.compose.ui.node.RootForTest r = compose(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /** O8: an invitation link opens the sign-in with the invitation; after logging in, accepting it opens the main screen. */
    @Test
    public void invitationLink_loginThenAccept_opensMainScreen() throws Exception {
        Store.Person bob = server.store.newPerson();
        bob.firstName = "Bob";
        Store.Invitation invitation = new Store.Invitation("tok1", bob.id);
        invitation.threadTitle = "Hiking";
        server.store.invitations.put("tok1", invitation);
        Store.Person ann = server.store.newPerson();
        ann.email = "ann@example.com";
        ann.firstName = "Ann";
        ann.nickname = "ann";
        ann.answered.addAll(EnumSet.allOf(Store.Step.class));
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://hello.link/?t=tok1"));
        login = (FragmentActivity) Robolectric.buildActivity(telvirix.hello.ui.onboarding.login.LoginActivity.class, link).setup().get();
        idle(3);
        email("loginButton", "ann@example.com");
        enterCode("ann@example.com");
        await("InviteFragment");
        idle(2);
                assertTrue(click(compose(login.getWindow().getDecorView()).getSemanticsOwner().getRootSemanticsNode(), "BUTTONLABELTWO"));
        idle(2);
        assertSignedInOnMainScreen();
        assertEquals(Boolean.TRUE, invitation.accepted);
    }
}
