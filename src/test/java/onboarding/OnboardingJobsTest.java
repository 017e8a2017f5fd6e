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
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import telvirix.hello.ui.onboarding.login.LoginActivity;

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
public class OnboardingJobsTest extends OnboardingScreens {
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

    /** O5: a wrong code is refused and keeps the code screen; the sent code, read from the SMS, then signs in. */
    @Test
    public void wrongCode_isRefused_rightCodeGoesOn() throws Exception {
        phone("signUpButton", "2015550123");
        await("CodeInputFragment");
        String sent = server.sentCodes.get("+1 2015550123");
        ((CodeInputView) view("codeInput")).setCode(sent.equals("000000") ? "111111" : "000000");
        idle(3);
        assertEquals("CodeInputFragment", screen());
        assertEquals(ProfileLiveModel.AuthorizationState.NOT_AUTHORIZED, AppContainer.getAppComponent().getProfileLiveModel().getAuthState());
        // the SMS carrying the sent code arrives: the code screen reads it (SMS retriever) and goes on
        login.sendBroadcast(new Intent(com.google.android.gms.auth.api.phone.SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_STATUS, new com.google.android.gms.common.api.Status(0))
                .putExtra(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_SMS_MESSAGE, "Your code: " + sent),
                com.google.android.gms.auth.api.phone.SmsRetriever.SEND_PERMISSION);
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
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://hello.link/?t=tok1"));
        login = (FragmentActivity) Robolectric.buildActivity(LoginActivity.class, link).setup().get();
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

    /** O3: the country picker sets the calling code the phone screen shows and reads the number with. */
    @Test
    public void countryPicker_setsTheCallingCode() throws Exception {
        tap("signUpButton");
        tap("phoneInput");
        await("PhoneInputFragment");
        TextView code = (TextView) ((ViewGroup) view("phoneInputView")).getChildAt(0);
        code.performClick();
        idle(2);
        List<Fragment> all = login.getSupportFragmentManager().getFragments();
        ViewGroup picker = (ViewGroup) all.get(all.size() - 1).getChildFragmentManager().getFragments().get(0).requireView();
        RecyclerView list = (RecyclerView) picker.getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 360, 720);
        View row = list.getChildAt(1);
        String rowText = TextUtils.join(" ", AppStart.texts(row));
        clickable(row).performClick();
        idle(2);
        assertTrue(rowText, !code.getText().toString().equals("+1") && rowText.contains(code.getText()));
    }
}
